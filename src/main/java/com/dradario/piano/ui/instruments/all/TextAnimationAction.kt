/*
 * Wraps starting an animation set on a text view as a no-argument function, for callers that take
 * a () -> Unit.
 */
package com.dradario.piano.ui.instruments.all

import android.view.animation.AnimationSet
import android.widget.TextView

internal class TextAnimationAction(
    private val view: TextView,
    private val animation: AnimationSet,
) : () -> Unit {

    override operator fun invoke() {
        view.startAnimation(animation)
    }

}
