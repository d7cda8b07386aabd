/*
 * Text view that forwards its lifecycle, pressed-state changes and click listener to a
 * FancyViewDelegateImpl, which scales the view down while it is pressed.
 */
package com.dradario.piano.ui.views.fancy

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import viewdelegate.FancyViewDelegate

class FancyTextView @JvmOverloads constructor(
    context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attributes, defStyleAttr) {

    private val delegate: FancyViewDelegate = FancyViewDelegateImpl(context, attributes)

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        delegate.updatePressedScale()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching after super lets the delegate read the view's current scale as its base and
        // start its animation coroutine.
        delegate.attachView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        delegate.detachView()
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        delegate.setOnClickListener(l)
    }
}
