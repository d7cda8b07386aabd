/*
 * Provides the shared pause screen view for its presenter type: it binds to the presenter once the
 * view is created, unbinds before the view is destroyed, shows author and song text, and wires the
 * resume button.
 */
package piano.ui.pause

import android.os.Bundle
import android.view.View
import app.mvp.BaseMvpFragment3
import com.dradario.piano.games.music.keyboard.R
import kotlinx.android.synthetic.main.fragment_pause.*
import pausescreen.PauseScreenPresenter
import pausescreen.PauseScreenView

internal abstract class BasePauseFragment<PresenterT : PauseScreenPresenter> : BaseMvpFragment3<PauseScreenView, PresenterT>(), PauseScreenView {

    override val layoutResId: Int
        get() = R.layout.fragment_pause

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.bindView(this)
    }

    override fun onDestroyView() {
        // Detaching before super keeps the presenter from reaching views that are being torn down.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun showAuthorName(authorName: String?) {
        authorText.text = authorName
    }

    override fun showSongName(songName: String) {
        songNameText.text = songName
    }

    override fun onViewReady() {
        // Kind 0 makes the listener call the presenter's onResumeClicked.
        resumeButton.setOnClickListener(DelegatingClickListener(this, 0))
    }
}
