/*
 * A button that inflates a timer layout and attaches a shake animation listener to the crown
 * image. startCountdown either launches CountdownCoroutine for a positive time or starts the timer
 * text blinking. It returns this view so calls can be chained.
 */
package com.dradario.piano.ui.songs.selrovex.views

import android.content.Context
import android.util.AttributeSet
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import app.ui.util2.AnimationUtils2.createFadeInAnimation
import app.ui.util2.AnimationUtils2.createFadeOutAnimation
import app.ui.util2.AnimationUtils2.createTranslateAnimation
import app.ui.util2.AnimationUtils2.setEndListener
import com.dradario.piano.games.music.keyboard.R
import kotlinx.android.synthetic.main.lightning_button_timer.view.*
import kotlinx.coroutines.launch

class LightningOfferButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.lightning_button_timer, this)

        // A translation from -7 to 7 over 100 ms with a bounce interpolator, given to
        // DiscountAnimationListener with this view.
        val crownShakingEntryAnimation = createTranslateAnimation(-7f, 7f, 100L, BounceInterpolator())
        crownImage.addAnimatorListener(DiscountAnimationListener(this, crownShakingEntryAnimation))
    }

    private fun startTimerAnimation() {
        val entryAnimation = createFadeInAnimation(150L)
        val exitAnimation = createFadeOutAnimation(150L, startOffset = 400L)

        // Each animation's end starts the other, so the text fades out 150 ms after a 400 ms
        // offset, fades back in over 150 ms, and repeats without end.
        setEndListener(entryAnimation) { timerText.startAnimation(exitAnimation) }
        setEndListener(exitAnimation) { timerText.startAnimation(entryAnimation) }

        timerText.startAnimation(exitAnimation)
    }

    fun startCountdown(time: Long): LightningOfferButton {
        // A positive time launches CountdownCoroutine with the time and this view; zero or a
        // negative time goes straight to blinking.
        if (time > 0L) {
            androidx.media.a_2.e().launch(block = CountdownCoroutine(time, this))
        } else {
            startTimerAnimation()
        }

        return this
    }
}
