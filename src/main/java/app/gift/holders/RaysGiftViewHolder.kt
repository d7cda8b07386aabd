/*
 * Animated gift row on the active layout that also colors a claim button. Its view properties are
 * looked up by id in that layout. bind runs the full parent chain, then sets the button
 * background.
 */
package app.gift.holders

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.dradario.piano.games.music.keyboard.R
import daily.gift.IxreRio

class RaysGiftViewHolder(
    parent: ViewGroup
) : AnimatedGiftViewHolder(parent, R.layout.item_daily_gift_active) {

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

    override fun bind(gift: IxreRio, isHighlighted: Boolean) {
        super.bind(gift, isHighlighted)
        // The button is found here rather than through an abstract property, so only this layout
        // needs a claimButton id. Green is used under the same isNone condition that starts the
        // parent's ray animations, and yellow otherwise.
        itemView.findViewById<Button>(R.id.claimButton).setBackgroundResource(
            if (gift.award.isNone()) R.drawable.bt_green_major
            else R.drawable.bt_yellow_major
        )
    }

}
