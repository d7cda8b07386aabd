/*
 * Base class for game-start screens. Subclasses supply the continue button and the no-tanks text.
 * This class wires their clicks, shows or hides the button when the presenter asks, and formats
 * song titles. The presenter is attached once the view exists and detached before the view goes
 * away, so it only addresses a live view.
 */
package app.ui.gamestart

import android.os.Bundle
import android.view.View
import app.song.presenter.GameStartPresenter
import app.song.presenter.GameStartView
import app.ui.util2.setInvisible
import app.ui.util2.setVisible
import app.screens.ViewClickHandler
import com.dradario.piano.games.music.keyboard.R
import ui.screens.ClippedContentFragment
import unlock.dialog.DialogClickListener

abstract class BaseGameStartFragment : ClippedContentFragment<GameStartView, GameStartPresenter>(), GameStartView {

    protected abstract val noTanksText: View
    protected abstract val continueButton: View

    override fun showContinueButton() {
        continueButton.setVisible()
    }

    override fun hideContinueButton() {
        continueButton.setInvisible()
    }

    /**
     * Each view gets its own handler, tagged 2 and 1, so the clicks can be told apart.
     */
    override fun onViewReady() {
        noTanksText.setOnClickListener(DialogClickListener(this, 2))
        continueButton.setOnClickListener(ViewClickHandler(this, 1))
    }

    /**
     * Without an author the bare name is returned; otherwise the song_title string merges author
     * and name.
     */
    protected fun buildSongTitle(songName: String, author: String?): String {
        var text = songName
        if (author != null) {
            text = getString(R.string.song_title, author, songName)
        }

        return text
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
    }
}
