/*
 * A gift button whose image switches between a layered animated drawable and a static dark icon.
 * animatedRibbon holds the running animated drawable. Each switch first clears its callbacks and
 * stops it, so no earlier animation keeps running.
 */
package com.dradario.piano.ui.songs.selrovex.views

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.ui.util.setTopPadding
import com.dradario.piano.games.music.keyboard.R
import kotlinx.android.synthetic.main.gift_menu_button_view.view.*

class GiftMenuButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var animatedRibbon: AnimatedVectorDrawableCompat? = null

    init {
        // Set in init: wrap-content width and match-parent height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setTopPadding(resources.getDimensionPixelSize(R.dimen.app_bar_image_view_top_padding))

        inflate(context, R.layout.gift_menu_button_view, this)
    }

    fun setAnimatedDrawable() {
        // Releasing first means calling this twice stops the old ribbon before a new one starts.
        releaseAnimatedRibbon()
        giftImage.let {
            val animatedRibbonDrawable = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_gift_light_animated)
            // If create returns null, the image is left unchanged and no animation is stored.
            if (animatedRibbonDrawable != null) {
                animatedRibbonDrawable.registerAnimationCallback(AnimationRestartCallback(animatedRibbonDrawable))
                val staticBoxDrawable = resources.getDrawable(R.drawable.ic_gift_box_3, null)
                // LayerDrawable draws in array order, so the animated ribbon is painted over the
                // static box.
                val layerDrawable = LayerDrawable(arrayOf(staticBoxDrawable, animatedRibbonDrawable))
                it.setImageDrawable(layerDrawable)
                // Stored before start so releaseAnimatedRibbon can later remove this callback and
                // stop the animation.
                animatedRibbon = animatedRibbonDrawable
                animatedRibbonDrawable.start()
            }
        }
    }

    fun setStaticDrawable() {
        releaseAnimatedRibbon()
        giftImage.setImageResource(R.drawable.ic_gift_dark)
    }

    // Safe-call operators make this a no-op when no animated drawable is held.
    private fun releaseAnimatedRibbon() {
        animatedRibbon?.clearAnimationCallbacks()
        animatedRibbon?.stop()
        animatedRibbon = null
    }
}
