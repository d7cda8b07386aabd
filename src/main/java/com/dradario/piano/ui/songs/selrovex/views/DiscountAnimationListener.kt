/*
 * Plays the TranslateAnimation on the discount text when the animator starts, then after each
 * animator repeat launches a coroutine that waits 250 ms and plays it again, so each replay trails
 * the repeat by a quarter second.
 */
package com.dradario.piano.ui.songs.selrovex.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.media.a_2
import com.dradario.piano.games.music.keyboard.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DiscountAnimationListener(
    private val button: LightningOfferButton,
    private val animation: TranslateAnimation
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // The Animator parameter shadows the field here, so `this.animation` is needed to reach
        // the TranslateAnimation.
        button.findViewById<TextView>(R.id.discount).startAnimation(this.animation)
    }

    override fun onAnimationRepeat(animation: Animator) {
        a_2.e().launch {
            delay(250L)
            button.findViewById<TextView>(R.id.discount).startAnimation(this@DiscountAnimationListener.animation)
        }
    }
}
