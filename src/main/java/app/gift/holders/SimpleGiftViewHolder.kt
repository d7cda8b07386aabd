/*
 * Plainest gift row, on the claimed layout: it binds only the base award icon and triangle, with
 * no title, glow or rays.
 */
package app.gift.holders

import android.view.ViewGroup
import android.widget.ImageView
import com.dradario.piano.games.music.keyboard.R

class SimpleGiftViewHolder(parent: ViewGroup) : BaseGiftViewHolder(parent, R.layout.item_daily_gift_claimed) {

    override val giftImage: ImageView
        get() = itemView.findViewById(R.id.giftImage)

    override val triangleImage: ImageView
        get() = itemView.findViewById(R.id.triangleImage)

}
