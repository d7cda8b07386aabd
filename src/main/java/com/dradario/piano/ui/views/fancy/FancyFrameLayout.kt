/*
 * Makes a FrameLayout pass drawable-state changes, window attach and detach, and click-listener
 * changes to a FancyViewDelegateImpl. It is open, and FancyButtonWithIcon builds on it.
 */
package com.dradario.piano.ui.views.fancy

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class FancyFrameLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    private val delegate =
        FancyViewDelegateImpl(context, attributeSet)

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        delegate.updatePressedScale()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // attachView receives this layout only while it is in a window, and detachView follows on
        // removal.
        delegate.attachView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        delegate.detachView()
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        super.setOnClickListener(onClickListener)
        // super keeps the frame's own click handling; the delegate also receives the same
        // listener.
        delegate.setOnClickListener(onClickListener)
    }
}
