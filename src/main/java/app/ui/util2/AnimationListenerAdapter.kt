/*
 * No-op AnimationListener, so anonymous subclasses such as those in AnimationUtils2 override only
 * the one callback they need.
 */
package app.ui.util2

import android.view.animation.Animation

open class AnimationListenerAdapter : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
