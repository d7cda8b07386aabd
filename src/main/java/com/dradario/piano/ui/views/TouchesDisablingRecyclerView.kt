/*
 * Adds a switch to a RecyclerView that, when on, swallows all touch input so neither the list nor
 * its items react. When it is off, both touch methods fall through to normal RecyclerView
 * handling.
 */
package com.dradario.piano.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class TouchesDisablingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var touchesDisabled = false

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // Returning true steals every event from the item views, so they never see the gesture.
        return if (touchesDisabled) {
            true
        } else {
            super.onInterceptTouchEvent(e)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // Consuming the event without calling super stops scrolling while disabled.
        return if (touchesDisabled) {
            true
        } else {
            super.onTouchEvent(e)
        }
    }

    fun setTouchesDisabled(isDisabled: Boolean) {
        touchesDisabled = isDisabled
    }
}
