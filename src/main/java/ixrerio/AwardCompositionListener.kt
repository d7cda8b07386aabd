/*
 * Once a Lottie composition has loaded, shows the given view and plays the composition in it. When
 * the animation ends, it hides the view again and runs the optional finish callback.
 */
package ixrerio

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.ui.util2.setGone
import app.ui.util2.setVisible
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

class AwardCompositionListener(
    private val animationView: LottieAnimationView,
    private val onFinished: (() -> Unit)?
) : LottieListener<LottieComposition> {

    override fun onResult(result: LottieComposition) {
        // The end listener is added before playback starts, so the end of even a very short
        // animation is not missed.
        animationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animationView.setGone()
                // Removing itself stops a later playback on the same view from hiding it and
                // firing this callback again.
                animationView.removeAnimatorListener(this)
                onFinished?.invoke()
            }
        })
        animationView.setVisible()
        animationView.setComposition(result)
        animationView.playAnimation()
    }

}
