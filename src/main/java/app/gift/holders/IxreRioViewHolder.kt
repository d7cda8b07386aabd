/*
 * Adds a day title to the base gift row: after the base binding, the title is formatted from the
 * daily_gift_day string with the gift's day.
 */
package app.gift.holders

import android.view.ViewGroup
import android.widget.TextView
import com.dradario.piano.games.music.keyboard.R
import daily.gift.IxreRio

abstract class IxreRioViewHolder(parent: ViewGroup, layoutId: Int) :
    BaseGiftViewHolder(parent, layoutId) {
    protected abstract val titleText: TextView

    override fun bind(gift: IxreRio, isHighlighted: Boolean) {
        super.bind(gift, isHighlighted)
        titleText.text = context.getString(R.string.daily_gift_day, gift.day)
    }

}
