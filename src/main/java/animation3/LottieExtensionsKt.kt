/*
 * Adds a one-shot finish callback to a Lottie view; it fires when the animation either ends or is
 * cancelled.
 */
package animation3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView

inline fun LottieAnimationView.onAnimationFinished(crossinline action: () -> Unit) {
    addAnimatorListener(object : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) = clear()
        override fun onAnimationEnd(animation: Animator) = clear()

        // Removes the listener before running action, so later runs of the animation never call it
        // again.
        private fun clear() {
            removeAnimatorListener(this)
            action()
        }
    })
}
