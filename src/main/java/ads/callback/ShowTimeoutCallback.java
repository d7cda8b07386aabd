/*
 * Delayed tile event that carries a time value and its owning sequencer; when played, it resubmits
 * itself to that sequencer through the static submitEvent method.
 */
package ads.callback;

import app.analytics.priority.NoteOnLongEvent;

public final class ShowTimeoutCallback extends TileSequencer.TileEvent.DelayedTileEvent {
    final TileSequencer owner;

    ShowTimeoutCallback(NoteOnLongEvent noteOnLongEvent, TileSequencer tileSequencer, long time) {
        super(noteOnLongEvent, time);
        this.owner = tileSequencer;
    }

    @Override
    public void play() {
        TileSequencer.submitEvent(this.owner, this);
    }
}
