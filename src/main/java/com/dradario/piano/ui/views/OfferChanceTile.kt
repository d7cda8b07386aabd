/*
 * Shows a single counter digit inside a tile whose layout is inflated at construction. Its setters
 * change the digit's text, its color and the tile background. Each setter looks up its view by id
 * on every call.
 */
package com.dradario.piano.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import com.dradario.piano.games.music.keyboard.R

class OfferChanceTile @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr){
    private val activeTileDrawable: Drawable = resources.getDrawable(R.drawable.offer_chance_tile_active)

    init {
        inflate(context, R.layout.view_offer_chance_tile, this)
    }

    fun setText(value: CharSequence) {
        findViewById<TextView>(R.id.tvCounterDigit).text = value
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through resources.
     */
    fun setTextColor(@ColorRes value: Int) {
        findViewById<TextView>(R.id.tvCounterDigit).setTextColor(resources.getColor(value))
    }

    fun setTileBackground(value: Drawable) {
        findViewById<FrameLayout>(R.id.root).background = value
    }
}
