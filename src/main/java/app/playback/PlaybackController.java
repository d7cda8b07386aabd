/*
 * Contract for running a callback on readiness or with a given Song item.
 */
package app.playback;

import app.song.Song;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface PlaybackController {
    void runOnReady(Function0<Unit> callback);

    void runWithItem(Song item, Function0<Unit> callback);
}
