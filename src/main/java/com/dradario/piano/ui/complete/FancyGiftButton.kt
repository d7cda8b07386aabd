/*
 * Inflates the gift-button layout into this ConstraintLayout. At construction it hands the "new"
 * label and the attention icon to the Lottie gift view through registerViews. It then pulls the
 * attention icon up by the label size: for example, a 24 px top margin minus a 16 px small size
 * gives a top margin of 8.
 */
package com.dradario.piano.ui.complete

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.views.fancy.FancyLottieAnimationView

class FancyGiftButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewCache = mutableMapOf<Int, View>()

    init {
        inflate(context, R.layout.fancy_gift_button, this)

        findViewCached<FancyLottieAnimationView>(R.id.lottieGiftView)!!
            .registerViews(
                findViewCached<AppCompatTextView>(R.id.newLabel)!!,
                findViewCached<ImageView>(R.id.attentionLabel)!!
            )

        (findViewCached<ImageView>(R.id.attentionLabel)!!.layoutParams
            as? LayoutParams)?.topMargin =
            resources.getDimensionPixelSize(R.dimen.new_label_margin_top) - resources.getDimensionPixelSize(
                R.dimen.new_label_size_small
            )
    }

    /**
     * Only views that are found get cached; a missing id returns null and is looked up again on
     * the next call. The cast is unchecked, so a wrong T fails at the caller.
     */
    private fun <T : View> findViewCached(id: Int): T? {
        if (!viewCache.containsKey(id)) {
            val view = findViewById<View>(id)

            if (view != null) viewCache[id] = view
            else return null
        }

        @Suppress("UNCHECKED_CAST")
        return viewCache[id] as T
    }

}
