/*
 * Moves the arrow image horizontally by each animated Int, in pixels, while the arrow-slide
 * animator from LevelNumberViewHolder.bind runs.
 */
package app.ui.offset

import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatImageView
import com.dradario.piano.games.music.keyboard.R

class TriangleTranslationListener(
        val holder: LevelProgressAdapter.LevelNumberViewHolder
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The Int from ValueAnimator.ofInt is converted to the Float that translationX needs.
        holder.itemView.findViewById<AppCompatImageView>(R.id.imgTriangle).translationX = (animator.animatedValue as Int).toFloat()
    }
}
