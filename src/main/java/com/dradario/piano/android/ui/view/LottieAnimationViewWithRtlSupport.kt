/*
 * Lottie animation view mirrored horizontally for right-to-left contexts, so animations face the
 * reading direction.
 */
package com.dradario.piano.android.ui.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import app.ui.util2.ActivityUtils.isRtl

class LottieAnimationViewWithRtlSupport(
    context: Context,
    attrs: AttributeSet
) : LottieAnimationView(context, attrs) {
    init {
        // Evaluated only at construction; a later change of layout direction keeps the initial
        // orientation.
        if (isRtl(context)) {
            rotationY = 180f
        }
    }
}
