package app.song.presenter

import app.mvp2.Presenter

/**
 * The game start and resume screens' presenter: start the song from its beginning or continue it.
 */
interface GameStartPresenter : Presenter<GameStartView> {

    fun onCloseClick()

    fun onContinueClick()
}
