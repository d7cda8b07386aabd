/*
 * Runs an endless scale pulse on a view: a quick grow, then a slower elastic shrink, with each
 * animation's end listener starting the other until the view detaches from its window.
 */
package animation3

import android.annotation.SuppressLint
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.ui.anim.ElasticOutInterpolator
import app.ui.util2.AnimationUtils2.createScaleAnimation
import app.ui.util2.AnimationUtils2.setEndListener

@SuppressLint("Recycle")
fun View.pulse(scaleFrom: Float = 1f, scaleTo: Float = 1.05f, firstDuration: Long = 700L, secondDuration: Long = 2000L) {
    // Shared by both end listeners; once detach clears it, the ping-pong stops at the next
    // animation end.
    var visibleFlag = true

    val pulseAlpha = createScaleAnimation(scaleFrom, scaleTo, firstDuration, AccelerateDecelerateInterpolator(), true)
    val transparentAlpha = createScaleAnimation(scaleTo, scaleFrom, secondDuration, ElasticOutInterpolator(0.25f))

    setEndListener(pulseAlpha) { if (visibleFlag) startAnimation(transparentAlpha) }
    setEndListener(transparentAlpha) { if (visibleFlag) startAnimation(pulseAlpha) }
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewDetachedFromWindow(v: View) {
            visibleFlag = false
            // Unregisters itself so the detach handling runs only once.
            v.removeOnAttachStateChangeListener(this)
        }
        override fun onViewAttachedToWindow(v: View) = Unit
    })
    // Only the grow half is started here; the rest of the chain runs from the end listeners.
    startAnimation(pulseAlpha)
}
