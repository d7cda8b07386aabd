/*
 * Constraint layout that, through the TouchableLayout calls, can block every touch from reaching
 * its children. Touches start enabled, and disableTouches or enableTouches flips the flag that is
 * checked on each intercept.
 */
package com.dradario.piano.android.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import animation2.TouchableLayout

class TouchesDisablingConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TouchableLayout {
    private var touchesDisabled: Boolean = false

    override fun disableTouches() {
        touchesDisabled = true
    }

    override fun enableTouches() {
        touchesDisabled = false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true intercepts the event, so children get no further touch events while the
        // flag is set.
        return if (touchesDisabled) true else super.onInterceptTouchEvent(ev)
    }
}
