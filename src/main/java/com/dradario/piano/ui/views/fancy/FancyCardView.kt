/*
 * Makes a CardView pass drawable-state changes, window attach and detach, and click-listener
 * changes to a FancyViewDelegateImpl created from the card's own XML attributes.
 */
package com.dradario.piano.ui.views.fancy

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

class FancyCardView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attributes, defStyleAttr) {
    private val delegate =
        FancyViewDelegateImpl(context, attributes)

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Runs after super so the delegate sees the updated state, for example when pressed
        // changes.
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
        super.setOnClickListener(onClickListener)
        // The card keeps its normal listener through super; the delegate also receives it.
        delegate.setOnClickListener(onClickListener)
    }
}
