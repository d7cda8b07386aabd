/*
 * Song preview screen built on the song info fragment: its getters hand that base class the
 * layout's container, title, subtitle, image and star views to fill, and the play button asks the
 * presenter to open the game. The presenter is attached once the view exists and detached when it
 * is destroyed.
 */
package app.screens

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import animation3.pulse
import app.completion.DialogPresenter
import app.completion.DialogView
import app.di.MainActivityComponent
import app.ui.complete.SongInfoFragment
import com.airbnb.lottie.LottieAnimationView
import com.dradario.piano.BaseActivity
import com.dradario.piano.games.music.keyboard.R
import kotlinx.android.synthetic.main.fragment_song_preview.*

class SongPreviewFragment : SongInfoFragment<DialogView, DialogPresenter>(), DialogView {
    // Injects through the song subcomponent; the casts throw unless the host activity is a
    // BaseActivity with a MainActivityComponent.
    override fun initComponents() {
        ((activity as BaseActivity<*>).activitySubComponent as MainActivityComponent).songBuilder().apply {
            module(this@SongPreviewFragment)
        }.build().inject(this)
    }

    override fun onViewReady() {
        btnPlay.setOnClickListener { presenter.openGame() }
    }

    override fun getContainerLayout(): ConstraintLayout = dialogContent

    override fun getSubtitleView(): TextView = tvSongAuthor

    override fun getTitleView(): TextView = tvSongName

    override fun getImageView(): ImageView = imgSongPreview

    override fun getStarsView(): LottieAnimationView = starsBar

    override val layoutResId: Int get() = R.layout.fragment_song_preview

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnPlay.pulse()
        // Attached after super.onViewCreated, so the layout's views exist before the presenter
        // first calls back.
        presenter.attachView(this)
    }
}
