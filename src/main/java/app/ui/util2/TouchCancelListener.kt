/*
 * Touch listener that runs the callback when a gesture is cancelled.
 */
package app.ui.util2

import android.view.MotionEvent
import android.view.View

internal class TouchCancelListener(val listener: () -> Unit) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_CANCEL) {
            listener()
        }
        // Always returns false, so the event is not consumed and the view's other touch handling
        // still runs.
        return false
    }

}
