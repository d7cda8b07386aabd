package ixrerio

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.ui.util2.setGone
import app.ui.util2.setVisible
import com.airbnb.lottie.LottieAnimationView
import y1.d_2
import y1.g_2

class AwardCompositionListener(
    private val animationView: LottieAnimationView,
    private val onFinished: (() -> Unit)?
) : g_2<y1.d_2> {

    /**
     * onFinished may be null; the view is still hidden when the animation ends.
     */
    override fun onResult(result: d_2) {
        animationView.f(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The view is visible only while a result plays and hidden again afterwards.
                animationView.setGone()
                animationView.l(this)
                onFinished?.invoke()
            }
        })
        animationView.setVisible()
        animationView.setComposition(result)
        animationView.k()
    }

}
