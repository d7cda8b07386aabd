/*
 * Deferred starter that behaves the same as StartAnimationAction: invoking it starts the alpha
 * animation on the view.
 */
package app.ui.util2

import android.view.View
import android.view.animation.AlphaAnimation

internal class StartAnimationCallback(private val view: View,
                                      private val animation: AlphaAnimation) : () -> Unit {
    override fun invoke() {
        view.startAnimation(animation)
    }
}
