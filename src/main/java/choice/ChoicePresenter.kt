package choice

import app.lessons.LessonPresenter

/**
 * The presenter of the game-fail screen with the spinner countdown (game.fail.FailOverlay).
 */
interface ChoicePresenter : LessonPresenter<SpinnerChoiceView>
