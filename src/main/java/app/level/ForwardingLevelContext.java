/*
 * Implements LevelContext by passing each getter straight to the wrapped delegate and returning
 * its result unchanged, adding no state or logic of its own.
 */
package app.level;

import app.midi.MidiFile;
import app.songs2.SongData;
import instrument.model.Instrument;

public final class ForwardingLevelContext implements LevelContext {
    /**
     * The constructor does not check for null; a null delegate makes every getter throw
     * NullPointerException.
     */
    private final LevelContext delegate;

    public ForwardingLevelContext(LevelContext delegate) {
        this.delegate = delegate;
    }

    @Override
    public MidiFile getHistory() {
        return this.delegate.getHistory();
    }

    @Override
    public SongData getStatus() {
        return this.delegate.getStatus();
    }

    @Override
    public Instrument.GameSkin getCurrentState() {
        return this.delegate.getCurrentState();
    }

    @Override
    public String getName() {
        return this.delegate.getName();
    }

    @Override
    public Instrument<?> getProgress() {
        return this.delegate.getProgress();
    }
}
