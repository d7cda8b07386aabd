/*
 * Once the onboarding video is prepared, loops it, resizes the VideoView so the video covers the
 * view area, and hides the placeholder image once playback is reported.
 */
package app.tutorial2

import android.media.MediaPlayer
import android.widget.ImageView
import android.widget.VideoView
import app.ui.util2.MediaStartListener
import app.ui.util2.setGone
import app.ui.util2.setWidth
import com.dradario.piano.games.music.keyboard.R
import kotlin.math.roundToInt

class VideoPreparedListener(
    val fragment: OnBoardingFancyVideoFragment
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(player: MediaPlayer) {
        player.isLooping = true
        val videoRatio = player.videoHeight / player.videoWidth.toFloat()

        val sw: Int = fragment.requireView().findViewById<VideoView>(R.id.videoView).width
        val sh: Int = fragment.requireView().findViewById<VideoView>(R.id.videoView).height
        val screenRatio = sh.toFloat() / sw.toFloat()

        // Ratios are height over width; a 1080x1920 view (1.78) with 1920x1080 video (0.5625) gets
        // width 1920/0.5625, about 3413, overflowing sideways, while a relatively taller video
        // gets height width times its ratio, and equal ratios keep the size.
        when {
            videoRatio < screenRatio -> {
                fragment.requireView().findViewById<VideoView>(R.id.videoView).setWidth((sh / videoRatio).roundToInt())
            }
            videoRatio > screenRatio -> {
                val videoView = fragment.requireView().findViewById<VideoView>(R.id.videoView)
                val layoutParams = videoView.layoutParams
                layoutParams.height = (sw * videoRatio).roundToInt() // Set size larger than parent
                videoView.layoutParams = layoutParams
            }
        }

        player.setOnInfoListener(MediaStartListener {
            // The placeholder is hidden only when the info callback runs while the player is
            // playing.
            if (player.isPlaying) {
                val videoPlaceholder: ImageView = fragment.requireView().findViewById(R.id.videoViewPlaceholder)
                videoPlaceholder.setGone()
            }
        })
    }
}
