/*
 * Gift row on the pending layout that binds the award icon, the triangle and the day title,
 * without glow or rays; it only maps each view property to an id.
 */
package app.gift.holders

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dradario.piano.games.music.keyboard.R

class TitledGiftViewHolder(parent: ViewGroup) : IxreRioViewHolder(parent, R.layout.item_daily_gift_pending) {

    override val giftImage: ImageView
        get() = itemView.findViewById(R.id.giftImage)

    override val triangleImage: ImageView
        get() = itemView.findViewById(R.id.triangleImage)

    override val titleText: TextView
        get() = itemView.findViewById(R.id.titleText)

}
