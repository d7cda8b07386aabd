/*
 * Draws a Lottie animation at triple scale, centered with FIT_CENTER, loading its images from the
 * gfx/lottie/award assets folder.
 */
package com.dradario.piano.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView

class AwardClaimLottieAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): LottieAnimationView(context, attrs, defStyleAttr) {
    init {
        scaleX = 3F
        scaleY = 3F
        setImageAssetsFolder("gfx/lottie/award")
        scaleType = ImageView.ScaleType.FIT_CENTER
    }
}
