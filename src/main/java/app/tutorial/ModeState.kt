package app.tutorial

import app.game.flow.ScreenContract

/**
 * The presenter side of the tutorial game screen.
 */
interface ModeState : ScreenContract<TutorialView>
