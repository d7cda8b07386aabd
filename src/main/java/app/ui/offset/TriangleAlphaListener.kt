/*
 * Copies each animated Float onto the arrow image's alpha while the arrow-appear animator from
 * LevelNumberViewHolder.bind runs.
 */
package app.ui.offset

import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatImageView
import com.dradario.piano.games.music.keyboard.R

class TriangleAlphaListener(val holder: LevelProgressAdapter.LevelNumberViewHolder) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The cast needs a Float-valued animator, such as one from ValueAnimator.ofFloat.
        holder.itemView.findViewById<AppCompatImageView>(R.id.imgTriangle).alpha = animator.animatedValue as Float
    }
}
