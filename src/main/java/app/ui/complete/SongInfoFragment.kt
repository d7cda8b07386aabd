package app.ui.complete

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import completion.SongInfoView
import app.ui.util2.AnimationUtils2.createAlphaAnimation
import app.mvp.BaseMvpFragment
import app.mvp2.Presenter
import ui.songs.holders.BaseSongViewHolder
import app.ui.util.RoundedOutlineProvider
import app.ui.util.errorRequestOptions

/**
 * Subclasses provide the views. containerLayout and imageView must already resolve when
 * onViewCreated runs, because it uses them.
 */
abstract class SongInfoFragment<V : SongInfoView, P : Presenter<in V>> : BaseMvpFragment<V, P>(), SongInfoView {

    companion object

    abstract val titleView: TextView
    abstract val subtitleView: TextView
    abstract val imageView: ImageView
    abstract val starsView: LottieAnimationView
    abstract val containerLayout: ConstraintLayout

    // Lottie raw resources for 0..3 stars; any other count falls back to the empty bar
    override fun playStarsAnimation(starsCount: Int) {
        starsView.setAnimation(
            when (starsCount) {
                0 -> 2131820548
                1 -> 2131820549
                2 -> 2131820550
                3 -> 2131820551
                else -> 2131820548
            }
        )
        // Always plays from the start, unlike the completion screen, which can jump to the final
        // frame.
        starsView.playAnimation()
    }

    override fun showSongImage(imageName: String, imageUrl: String) {
        BaseSongViewHolder.loadSongImage(imageView, errorRequestOptions(2131231504), imageName, imageUrl)
    }

    override fun showSongInfo(songName: String, songPublisher: String?) {
        titleView.text = songName
        // The publisher may be null. TextView treats null text as empty.
        subtitleView.text = songPublisher
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fades the whole container from 0.8 to full opacity over 600 ms each time the view is
        // created.
        containerLayout.startAnimation(createAlphaAnimation(from = 0.8f, to = 1f, duration = 600))
        imageView.apply {
            outlineProvider = RoundedOutlineProvider(2131166528)
            // Without clipToOutline the rounded outline would not clip the image's corners.
            clipToOutline = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
