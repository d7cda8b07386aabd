/*
 * Makes an AppCompat button report drawable-state changes, window attach and detach, and
 * click-listener changes to a FancyViewDelegateImpl built from the same XML attributes.
 */
package com.dradario.piano.ui.views.fancy

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class FancyButton @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attributes, defStyleAttr) {
    /**
     * Built from the view's context and attributes; the button itself is handed over only in
     * attachView.
     */
    private val delegate =
        FancyViewDelegateImpl(context, attributes)

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        delegate.updatePressedScale()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        delegate.attachView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        delegate.detachView()
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        // super runs first so the button keeps its normal click handling, and the delegate also
        // receives the same listener.
        super.setOnClickListener(onClickListener)
        delegate.setOnClickListener(onClickListener)
    }
}
