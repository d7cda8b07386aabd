package app.presentation.game

import app.game.flow.ScreenView

/**
 * The game screen (app.game.scene.GameOverlayScene): pause and continue buttons, the life icon
 * and the immortal-mode and life-loss overlays.
 */
interface GameView : ScreenView {

    fun setupPauseButton()

    fun showContinueButton(showNotPressed: Boolean)

    fun createGutterImage()

    fun createLifeIcon()

    fun setLifeIcon(state: LifeIconState)

    fun showImmortalOverlay(time: Long)

    fun showDecreaseLifeOverlay()

    /**
     * Takes the life-loss overlay off at once, before it is shown again.
     */
    fun hideOverlay()

    fun hideRevive()

    fun showRandomLifeLoss()
}
