/*
 * Base fragment for the song info card; subclasses supply the views through abstract getters, and
 * the shared code fills them. It sets the title and publisher text, loads the song image with an
 * error placeholder, and plays a Lottie stars animation for 0 to 3 stars. When the view is created
 * the container fades from 0.8 to full alpha over 600 ms, and the image is clipped to rounded
 * corners.
 */
package app.ui.complete

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.dradario.piano.games.music.keyboard.R
import completion.SongInfoView
import app.ui.util2.AnimationUtils2.createAlphaAnimation
import app.mvp.BaseMvpFragment3
import app.mvp2.Presenter
import ui.songs.holders.BaseSongViewHolder
import app.ui.util.RoundedOutlineProvider
import app.ui.util.errorRequestOptions

abstract class SongInfoFragment<V : SongInfoView, P : Presenter<in V>> : BaseMvpFragment3<V, P>(), SongInfoView {

    companion object {}

    /**
     * The getters are called on each use, so they must return views from the current layout.
     */
    abstract fun getTitleView(): TextView
    abstract fun getSubtitleView(): TextView
    abstract fun getImageView(): ImageView
    abstract fun getStarsView(): LottieAnimationView
    abstract fun getContainerLayout(): ConstraintLayout

    // Lottie raw resources for 0..3 stars; any other count falls back to the empty bar
    override fun playStarsAnimation(starsCount: Int) {
        getStarsView().setAnimation(
            when (starsCount) {
                0 -> R.raw.song_info_stars_0
                1 -> R.raw.song_info_stars_1
                2 -> R.raw.song_info_stars_2
                3 -> R.raw.song_info_stars_3
                else -> R.raw.song_info_stars_0
            }
        )
        getStarsView().playAnimation()
    }

    override fun showSongImage(imageName: String, imageUrl: String) {
        // Loads the image through the shared song holder helper, with song_info_error_placeholder
        // as the error image.
        BaseSongViewHolder.loadImage(getImageView(), errorRequestOptions(R.drawable.song_info_error_placeholder), imageName, imageUrl)
    }

    override fun showSongInfo(songName: String, songPublisher: String?) {
        getTitleView().text = songName
        // A null publisher sets null text, so the subtitle shows empty.
        getSubtitleView().text = songPublisher
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getContainerLayout().startAnimation(createAlphaAnimation(duration = 600, fromAlpha = 0.8f, toAlpha = 1f))
        getImageView().apply {
            // The outline provider only rounds the drawn image because clipToOutline is set on the
            // next line.
            outlineProvider = RoundedOutlineProvider(R.dimen.song_info_image_corner_radius)
            clipToOutline = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
