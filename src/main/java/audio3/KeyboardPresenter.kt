package audio3

import app.piano2.PianoController

/**
 * The presenter of a game screen with a keyboard: a player screen that also hears when a touch
 * is cancelled and when the device turns.
 */
interface KeyboardPresenter<V : PlayerCallbacks<PianoController>> : PlayerScreen<V> {

    fun onCancelMotionEvent()

    fun onOrientationChanged()
}
