package app.tutorial

import app.game.flow.ScreenView

/**
 * The tutorial game screen: the hint labels shown over the board while the tutorial song plays.
 */
interface TutorialView : ScreenView {

    fun showStartTutorial()

    fun hideTutorialLabel()

    fun showLastTutorial()

    fun showFirstTileTutorial()

    fun showLastTileTutorial(onHide: () -> Unit)
}
