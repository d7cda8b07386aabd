/*
 * Lambda that starts the given alpha animation on the view when it is invoked, so the start can be
 * deferred.
 */
package app.ui.util2

import android.view.View
import android.view.animation.AlphaAnimation

internal class StartAnimationAction(private val view: View,
                                    private val animation: AlphaAnimation) : () -> Unit {
    override fun invoke() {
        view.startAnimation(animation)
    }
}
