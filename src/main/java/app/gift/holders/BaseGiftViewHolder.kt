/*
 * Root of the gift row holders: it exposes the item view's context and requires a gift image and a
 * triangle image from each subclass. bind picks the gift icon from the award's type and hides the
 * triangle on a highlighted row. Subclasses call super.bind first and then bind their own views on
 * top.
 */
package app.gift.holders

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import app.reward.model.EmptyAward
import app.reward.model.InstrumentAward
import app.reward.model.SongAward
import app.reward.model.StarsAward
import app.ui.recycler.ItemViewHolder
import app.ui.util2.setGone
import app.ui.util2.setVisible
import com.dradario.piano.games.music.keyboard.R
import daily.gift.IxreRio

abstract class BaseGiftViewHolder(parent: ViewGroup, layoutId: Int) :
    ItemViewHolder(parent, layoutId) {

    /**
     * Read from itemView on each access, so it can be used as soon as the holder exists.
     */
    protected val context: Context
        get() = itemView.context

    protected abstract val giftImage: ImageView
    protected abstract val triangleImage: ImageView

    open fun bind(gift: IxreRio, isHighlighted: Boolean) {
        // Drawable resource per award type
        giftImage.setImageResource(
            when (gift.award) {
                is SongAward -> R.drawable.ic_daily_gift_song
                is InstrumentAward -> R.drawable.ic_daily_gift_instrument
                // EmptyAward is matched by equality, not by type; the when has no else, so it
                // compiles only if these four branches cover every award type.
                EmptyAward -> R.drawable.ic_daily_gift_mystery_box
                is StarsAward -> R.drawable.ic_daily_gift_stars
            }
        )
        if (isHighlighted) {
            triangleImage.setGone()
        } else {
            triangleImage.setVisible()
        }
    }
}
