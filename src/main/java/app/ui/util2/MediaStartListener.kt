/*
 * MediaPlayer info listener that calls onStarted when the first video frame is rendered.
 */
package app.ui.util2

import android.media.MediaPlayer

internal class MediaStartListener(val onStarted: () -> Unit) : MediaPlayer.OnInfoListener {
    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            onStarted()
            // Returning true marks this info as handled; any other info code returns false and
            // does not call the callback.
            return true
        }
        return false
    }
}
