/*
 * Shows a song award preview on top of PreviewFragment, with no view or presenter of its own. It
 * injects itself through the activity's chordBuilder component and loads the picture through
 * BaseSongViewHolder, with the song mask drawable used on error.
 */
package award

import app.di.MainActivityComponent
import app.mvp3.BasePresenter
import app.mvp3.BaseView
import ui.songs.holders.BaseSongViewHolder
import app.ui.util.errorRequestOptions
import com.dradario.piano.BaseActivity
import com.dradario.piano.games.music.keyboard.R
import kotlinx.android.synthetic.main.fragment_award_preview.*

internal class AwardSongFragment : PreviewFragment<BaseView, BasePresenter<BaseView>>() {

    override val titleResId: Int = R.string.content_award_song_title

    override fun initComponents() {
        // Throws ClassCastException if the host is not a BaseActivity with a MainActivityComponent
        // subcomponent.
        val mainComponent = (activity as BaseActivity<*>).activitySubComponent as MainActivityComponent
        val componentBuilder = mainComponent.chordBuilder
        componentBuilder.module(this)
        componentBuilder.build().inject(this)
    }

    override fun loadPreview(previewUrl: String, imageUrl: String) {
        BaseSongViewHolder.loadImage(previewImage, errorRequestOptions(R.drawable.song_mask_in_game),
                previewUrl, imageUrl)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
