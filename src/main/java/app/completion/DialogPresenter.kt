package app.completion

import app.mvp2.Presenter

/**
 * The song preview dialog's presenter: the play button opens the song's game.
 */
interface DialogPresenter : Presenter<DialogView> {

    fun openGame()
}
