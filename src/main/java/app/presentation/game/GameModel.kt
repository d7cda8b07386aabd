package app.presentation.game

import app.game.flow.ScreenContract

/**
 * The game screen's presenter (GamePresenter), as the screen and its fragment see it.
 */
interface GameModel : ScreenContract<GameView> {

    fun onPauseClicked()

    fun onContinueClicked()

    /**
     * The life-loss overlay has held and starts to fade out.
     */
    fun onOverlayHiding()
}
