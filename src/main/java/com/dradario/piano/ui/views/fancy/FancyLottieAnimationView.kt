/*
 * Makes a Lottie animation view pass drawable-state changes, window attach and detach, and
 * click-listener changes to a FancyViewDelegateImpl. registerViews hands further views to that
 * same delegate.
 */
package com.dradario.piano.ui.views.fancy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class FancyLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attributes, defStyleAttr) {
    private val delegate =
        FancyViewDelegateImpl(context, attributes)

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        delegate.updatePressedScale()
    }

    fun registerViews(vararg views: View) {
        // Passes any number of views on with addViews; this view keeps no list of them itself.
        delegate.addViews(*views)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        delegate.attachView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Calls detachView on every removal from a window, matching the attachView call in
        // onAttachedToWindow.
        delegate.detachView()
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        super.setOnClickListener(onClickListener)
        delegate.setOnClickListener(onClickListener)
    }
}
