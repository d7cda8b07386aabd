/*
 * Makes a ConstraintLayout pass drawable-state changes, window attach and detach, and
 * click-listener changes to a FancyViewDelegateImpl. Extra child views can be handed to that
 * delegate through registerViews.
 */
package com.dradario.piano.ui.views.fancy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

open class FancyConstraintLayout @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributes, defStyleAttr) {
    private val delegate =
        FancyViewDelegateImpl(context, attributes)

    /**
     * Passes any number of views on with addViews; the layout itself keeps no list of them.
     */
    fun registerViews(vararg views: View) {
        delegate.addViews(*views)
    }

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
        super.setOnClickListener(onClickListener)
        // The delegate receives the listener only after super has stored it on the layout.
        delegate.setOnClickListener(onClickListener)
    }
}
