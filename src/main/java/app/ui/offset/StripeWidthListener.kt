/*
 * Applies each animated Int as the pixel width of the green stripe view while the stripe animator
 * from LevelNumberViewHolder.bind runs.
 */
package app.ui.offset

import android.animation.ValueAnimator
import android.view.View
import app.ui.util2.setWidth
import com.dradario.piano.games.music.keyboard.R

class StripeWidthListener(
        val holder: LevelProgressAdapter.LevelNumberViewHolder
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The cast needs an Int-valued animator, such as one from ValueAnimator.ofInt.
        holder.itemView.findViewById<View>(R.id.stripeViewGreen).setWidth(animator.animatedValue as Int)
    }
}
