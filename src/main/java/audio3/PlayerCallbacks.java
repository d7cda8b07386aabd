/*
 * Declares the view callbacks a player screen receives when its audio processor changes, or when
 * playback pauses, starts or stops.
 */
package audio3;

import app.mvp2.FullView;
import app.service.SongPlayer;

public interface PlayerCallbacks<AudioProcessorT extends SongPlayer> extends FullView {
    void onAudioProcessorChanged(AudioProcessorT audioProcessor, boolean flag, int value);

    void onPlaybackPaused();

    void onPlaybackStarted();

    void onPlaybackStopped();
}
