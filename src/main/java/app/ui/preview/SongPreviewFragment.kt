/*
 * Preview screen for a song, set up like the instrument preview but injected through the player
 * builder and loading its image through BaseSongViewHolder with its own fallback drawable.
 */
package app.ui.preview

import android.view.View
import app.di.MainActivityComponent
import ui.songs.holders.BaseSongViewHolder
import app.ui.util.RoundedOutlineProvider
import app.ui.util.errorRequestOptions
import com.dradario.piano.BaseActivity
import com.dradario.piano.games.music.keyboard.R
import kotlinx.android.synthetic.main.fragment_song_preview.*
import screens2.OnboardingPresenter
import screens2.PreviewView

class SongPreviewFragment :
        BasePreviewFragment<PreviewView, OnboardingPresenter<PreviewView>>(),
        PreviewView {

    override val raysView: View get() = imageRays

    /**
     * Extends the rays step to clip the song image to rounded corners; the base calls this from
     * onViewCreated, so the image view already exists.
     */
    override fun startRaysAnimation() {
        super.startRaysAnimation()
        imageSongPreview.outlineProvider = RoundedOutlineProvider(R.dimen.corner_radius_6dp)
        imageSongPreview.clipToOutline = true
    }

    override fun initComponents() {
        // As in the instrument preview, the host must be a BaseActivity with a
        // MainActivityComponent, or the casts throw.
        val appComp = (activity as BaseActivity<*>).activitySubComponent as MainActivityComponent
        val builder = appComp.playerBuilder
        builder.module(this)
        builder.build().inject(this)
    }

    override fun showPreview(imageFileName: String, imageUrl: String) {
        BaseSongViewHolder.loadImage(
                imageView = imageSongPreview,
                glideOptions = errorRequestOptions(R.drawable.ic_piano_pl),
                imageFileName = imageFileName,
                imageUrl = imageUrl
        )
    }

    override val layoutResId: Int
        get() = R.layout.fragment_song_preview
}
