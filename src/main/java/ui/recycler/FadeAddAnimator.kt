package ui.recycler

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator
import java.util.Objects

class FadeAddAnimator(val itemAnimator: DefaultItemAnimator) {
    /**
     * Each item fades in after a 125 ms delay per adapter position, e.g. position 4 waits 500 ms,
     * then runs 300 ms. Duration and listener are set after customTransformations, so they
     * override any set there.
     */
    fun animateAdd(
        holder: RecyclerView.ViewHolder,
        customTransformations: (ViewPropertyAnimator) -> ViewPropertyAnimator
    ) {
        val itemView = holder.itemView
        val viewPropertyAnimator = itemView.animate()
        // The holder is already among the animator's running additions: its own add animation,
        // whose start calls this, registered it.
        customTransformations(
            viewPropertyAnimator
                .setStartDelay(holder.adapterPosition * 125L)
                .alpha(1f)
        )
            .setDuration(300L)
            .setListener(object : AnimatorListenerAdapter() {
                // Cancelling snaps the view to full alpha instead of leaving it partly faded.
                override fun onAnimationCancel(animator: Animator) {
                    itemView.alpha = 1f
                }

                override fun onAnimationStart(animator: Animator) {
                    Objects.requireNonNull(itemAnimator)
                }

                override fun onAnimationEnd(animator: Animator) {
                    // Clearing the listener keeps later animations on this view from calling back
                    // into this holder.
                    viewPropertyAnimator.setListener(null)
                    itemAnimator.dispatchAddFinished(holder)
                    // Takes the holder off the running additions and reports the end once none is left.
                    itemAnimator.endAnimation(holder)
                }
            }).start()
    }
}
