package app.level;

import app.midi.MidiFile;
import app.songs2.SongData;
import instrument.model.Instrument;

/**
 * Read-only accessors for a level. ForwardingLevelContext relays each one unchanged.
 */
public interface LevelContext {
    MidiFile getHistory();

    SongData getStatus();

    Instrument.GameSkin getCurrentState();

    String getName();

    Instrument<?> getProgress();
}
