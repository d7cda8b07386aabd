/*
 * Animated gift row on the mystery box layout. It only maps each abstract view property to an id
 * in that layout; all binding comes from AnimatedGiftViewHolder and its parents.
 */
package app.gift.holders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dradario.piano.games.music.keyboard.R

class FullGiftViewHolder(
    parent: ViewGroup
) : AnimatedGiftViewHolder(parent, R.layout.item_daily_gift_mystery_box) {

    /**
     * Each getter calls findViewById on every access and caches nothing, so every bind repeats the
     * lookups.
     */
    override val giftImage: ImageView
        get() = itemView.findViewById(R.id.giftImage)

    override val triangleImage: ImageView
        get() = itemView.findViewById(R.id.triangleImage)

    override val titleText: TextView
        get() = itemView.findViewById(R.id.titleText)

    override val glowImage: ImageView
        get() = itemView.findViewById(R.id.glowImage)

    override val raysImage1: View
        get() = itemView.findViewById(R.id.raysImage1)

    override val raysImage2: View
        get() = itemView.findViewById(R.id.raysImage2)

}
