/*
 * Feeds each frame's integer value from a ValueAnimator into the fragment's star count text.
 */
package rewards.ui

import android.animation.ValueAnimator

class StarCountUpdateListener(private val owner: RewardFragment) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        owner.setStarCount(animation.animatedValue as Int)
    }
}
