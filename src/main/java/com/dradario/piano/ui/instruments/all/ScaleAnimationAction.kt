/*
 * Wraps starting a scale animation on a text view as a no-argument function, so it fits wherever a
 * () -> Unit is taken.
 */
package com.dradario.piano.ui.instruments.all

import android.view.animation.ScaleAnimation
import android.widget.TextView

internal class ScaleAnimationAction(
    private val view: TextView,
    private val animation: ScaleAnimation
) : () -> Unit {

    override operator fun invoke() {
        view.startAnimation(animation)
    }

}
