/*
 * Immediate tile event tied to one sequencer; when played, it hands itself back to that sequencer
 * through the static submitEvent method.
 */
package ads.callback;

import app.analytics.priority.NoteOnEvent;

public final class LoadTimeoutCallback extends TileSequencer.TileEvent.ImmediateTileEvent {
    final TileSequencer owner;

    LoadTimeoutCallback(NoteOnEvent noteOnEvent, TileSequencer tileSequencer) {
        super(noteOnEvent);
        this.owner = tileSequencer;
    }

    @Override
    public void play() {
        TileSequencer.submitEvent(this.owner, this);
    }
}
