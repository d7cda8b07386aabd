/*
 * Fades views in one after another over a fixed 1200 ms window, or cancels that and hides them.
 */
package animation2

import android.view.View
import android.view.animation.Interpolator
import app.ui.util2.AnimationUtils2
import app.ui.util2.setInvisible
import app.ui.util2.setVisible

class StaggeredAlphaAnimator(
    duration: Long,
    private val startOffset: Long = 0L,
    private val interpolator: Interpolator? = null
) {

    fun clearAnimations(views: List<View>) {
        views.forEach { view ->
            view.clearAnimation()
            view.setInvisible()
        }
    }

    fun animateStaggered(views: List<View>) {
        val soundsLength = 1200L
        // Three views give 1200 / 4 = 300 ms each, starting at 0, 300 and 600 ms plus startOffset;
        // the +1 keeps an empty list from dividing by zero.
        val staggerDelay = soundsLength / (views.size + 1)

        views.forEachIndexed { index, view ->
            val animation = AnimationUtils2.createAlphaAnimation(
                duration = staggerDelay,
                fromAlpha = 0f,
                toAlpha = 1f,
                interpolator = interpolator,
                startOffset = index * staggerDelay + startOffset
            )
            view.setVisible()
            view.startAnimation(animation)
        }
    }
}
