package choice

import app.lessons.LessonView

/**
 * The game-fail screen with the ads timer: the arc around the timer button, from 1 down to 0.
 */
interface AdsTimerView : LessonView {

    fun setTimerProgress(progress: Float)
}
