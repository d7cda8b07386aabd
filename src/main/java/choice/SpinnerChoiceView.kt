package choice

import app.lessons.LessonView

/**
 * The game-fail screen with the spinner countdown: the seconds left and, for users without a
 * purchase, the purchase icons on the continue button.
 */
interface SpinnerChoiceView : LessonView {

    fun setContinueButtonDrawables()

    fun setTimerText(value: Int)
}
