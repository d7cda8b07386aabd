/*
 * Hides the violet background image when the background fade animator finishes, but only when
 * hideVioletOnEnd is set.
 */
package app.ui.offset

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.appcompat.widget.AppCompatImageView
import app.ui.util2.setInvisible
import com.dradario.piano.games.music.keyboard.R

class VioletHideListener(
        private val hideVioletOnEnd: Boolean,
        private val holder: LevelProgressAdapter.LevelNumberViewHolder
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (hideVioletOnEnd) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.imgItemBgViolet).setInvisible()
        }
    }
}
