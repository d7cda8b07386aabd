/*
 * Factory for view animations. The alpha, scale and translate builders create the animation and
 * then pass it to applyAnimationParams, which sets the duration and applies only the optional
 * settings that are non-null. An onEnd callback is attached through setEndListener, which installs
 * the animation's single listener. Fade in and fade out are alpha animations with fixed 0 to 1 and
 * 1 to 0 ranges. Note the argument order: duration comes first for the alpha builders, but after
 * the from and to values for scale and translate.
 */
package app.ui.util2

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

object AnimationUtils2 {

    fun createAlphaAnimation(
            duration: Long,
            fromAlpha: Float,
            toAlpha: Float,
            interpolator: Interpolator? = null,
            fillAfter: Boolean? = null,
            startOffset: Long? = null,
            onEnd: (() -> Unit)? = null
    ): AlphaAnimation {
        val alphaAnimation = AlphaAnimation(fromAlpha, toAlpha)
        applyAnimationParams(alphaAnimation, duration, interpolator, fillAfter, startOffset, onEnd)
        return alphaAnimation
    }

    fun createScaleAnimation(
            fromScale: Float,
            toScale: Float,
            duration: Long,
            interpolator: Interpolator? = null,
            fillAfter: Boolean? = null,
            startOffset: Long? = null,
            onEnd: (() -> Unit)? = null
    ): ScaleAnimation {
        // Scales both axes by the same factor around the view's center, given as 0.5 of its own
        // width and height.
        val scaleAnimation = ScaleAnimation(
                fromScale, toScale,
                fromScale, toScale,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        )
        applyAnimationParams(scaleAnimation, duration, interpolator, fillAfter, startOffset, onEnd)
        return scaleAnimation
    }

    fun createFadeInAnimation(
            duration: Long,
            interpolator: Interpolator? = null,
            fillAfter: Boolean? = null,
            startOffset: Long? = null,
            onEnd: (() -> Unit)? = null
    ) = createAlphaAnimation(duration, 0f, 1f, interpolator, fillAfter, startOffset, onEnd)

    fun createFadeOutAnimation(
            duration: Long,
            interpolator: Interpolator? = null,
            fillAfter: Boolean? = null,
            startOffset: Long? = null,
            onEnd: (() -> Unit)? = null
    ) = createAlphaAnimation(duration, 1f, 0f, interpolator, fillAfter, startOffset, onEnd)

    /**
     * Full 0 to 360 degree turn around the view's center, at a linear rate, repeating with no end;
     * it has no end callback because it never finishes on its own.
     */
    fun createSpinAnimation(duration: Long) = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        interpolator = LinearInterpolator()
        repeatCount = Animation.INFINITE
        this.duration = duration
    }

    fun createTranslateAnimation(
            fromX: Float,
            toX: Float,
            duration: Long,
            interpolator: Interpolator? = null,
            fillAfter: Boolean? = null,
            startOffset: Long? = null,
            onEnd: (() -> Unit)? = null
    ): TranslateAnimation {
        // This constructor takes absolute pixel offsets, and only the X offset changes; Y stays at
        // 0.
        val translateAnimation = TranslateAnimation(fromX, toX, 0f, 0f)
        applyAnimationParams(translateAnimation, duration, interpolator, fillAfter, startOffset, onEnd)
        return translateAnimation
    }

    /**
     * setAnimationListener holds a single listener, so this replaces any earlier one, including a
     * listener set by setStartListener; when both are called, only the last one stays.
     */
    fun setEndListener(animation: Animation, onEnd: () -> Unit): Animation {
        animation.setAnimationListener(object : AnimationListenerAdapter() {

            override fun onAnimationEnd(animation: Animation) = onEnd()
        })
        return animation
    }

    /**
     * Same single-listener rule as setEndListener: this removes any end listener, including one
     * attached through the onEnd argument of the factories.
     */
    fun setStartListener(animation: Animation, onStart: () -> Unit): Animation {
        animation.setAnimationListener(object : AnimationListenerAdapter() {

            override fun onAnimationStart(animation: Animation) = onStart()
        })
        return animation
    }

    private fun applyAnimationParams(
            animation: Animation,
            duration: Long,
            interpolator: Interpolator? = null,
            fillAfter: Boolean? = null,
            startOffset: Long? = null,
            onEnd: (() -> Unit)? = null
    ) {
        // A null optional argument leaves the Animation's own default untouched instead of setting
        // it to some value.
        animation.duration = duration
        interpolator?.let { animation.interpolator = it }
        fillAfter?.let { animation.fillAfter = it }
        startOffset?.let { animation.startOffset = it }
        onEnd?.let { setEndListener(animation, onEnd) }
    }
}
