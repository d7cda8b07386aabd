/*
 * Wraps an action label and an optional Lottie arrow in a button that pulses each time it is
 * attached to a window. At construction, attributes set the text appearance, the text, the arrow
 * visibility and an explicit text size, in that order.
 */
package com.dradario.piano.ui.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.annotation.StyleRes
import com.dradario.piano.android.ui.view.LottieAnimationViewWithRtlSupport
import com.dradario.piano.games.music.keyboard.R
import com.dradario.ui.autosizetext.bettertextview.BetterTextView
import animation3.pulse
import app.ui.util2.setInvisible
import app.ui.util2.setVisible

class OnBoardingPulseButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var hasArrowAnimation = false

    init {
        inflate(context, R.layout.view_on_boarding_pulse_button, this)
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.OnBoardingPulseButton)
            // Index 2 is the style. Applying it first lets the explicit size at index 3 override
            // the size the style sets.
            typedArray.getResourceId(2, -1).let { styleResId ->
                if (styleResId != -1) {
                    setTextAppearance(styleResId)
                }
            }
            typedArray.getString(1)?.let {
                setText(it)
            }
            // Index 0 is the arrow flag, which defaults to the current value of false.
            setHasArrowAnimation(typedArray.getBoolean(0, hasArrowAnimation))
            // getDimension's 0f default is discarded unless the attribute is really present, so
            // the label keeps its size when the attribute is absent.
            typedArray.getDimension(3, 0f).takeIf { typedArray.hasValue(3) }?.let { textSizePx ->
                findViewById<BetterTextView>(R.id.tvActionButton).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
            }
            typedArray.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pulse()
    }

    fun setHasArrowAnimation(value: Boolean) {
        hasArrowAnimation = value
        if (hasArrowAnimation)
            findViewById<LottieAnimationViewWithRtlSupport>(R.id.lottieArrowAnimation).setVisible()
        else findViewById<LottieAnimationViewWithRtlSupport>(R.id.lottieArrowAnimation).setInvisible()
    }

    fun setText(value: CharSequence) {
        findViewById<BetterTextView>(R.id.tvActionButton).text = value
    }

    fun setTextAppearance(@StyleRes styleResId: Int) {
        // API 23 and later use the one-argument overload; older versions need the overload that
        // takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById<BetterTextView>(R.id.tvActionButton).setTextAppearance(styleResId)
        } else findViewById<BetterTextView>(R.id.tvActionButton).setTextAppearance(context, styleResId)
    }
}
