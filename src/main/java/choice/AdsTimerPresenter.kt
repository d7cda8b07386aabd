package choice

import app.lessons.LessonPresenter

/**
 * The presenter of the game-fail screen with the ads timer (app.lessons.GameFailPresenter).
 */
interface AdsTimerPresenter : LessonPresenter<AdsTimerView> {

    fun onTimerButtonClicked()
}
