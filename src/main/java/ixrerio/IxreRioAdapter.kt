/*
 * Grid adapter for daily gifts in which each gift's state picks one of four view holder types.
 * getItemViewType maps a gift to a GiftState and returns its raw int. onCreateViewHolder maps that
 * int back to a GiftState, builds the matching holder and wires the listener's handler for active
 * and pending gifts. Single updates come through setGift and full reloads through setGifts.
 */
package ixrerio

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing6.ValueHolder
import app.util.replaceAll
import app.enums.EnumUtils
import app.flowutil.CategoryList
import app.gift.holders.BaseGiftViewHolder
import app.gift.holders.FullGiftViewHolder
import app.gift.holders.RaysGiftViewHolder
import app.gift.holders.SimpleGiftViewHolder
import app.gift.holders.TitledGiftViewHolder
import app.gifts.IxreRioClickListener
import app.ui.util.bindItemClick
import daily.gift.IxreRio

class IxreRioAdapter(
    private val spanCount: Int,
    private val listener: IxreRioClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val gifts = ArrayList<IxreRio>()

    private fun getItem(position: Int): IxreRio = gifts[position]

    fun setGift(position: Int, gift: IxreRio) {
        gifts[position] = gift
        // Notifying a single item change is what lets the item animator run its change animation
        // when a gift becomes claimed.
        notifyItemChanged(position)
    }

    fun setGifts(newGifts: CategoryList<IxreRio>) {
        gifts.replaceAll(newGifts)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = gifts.size

    override fun getItemViewType(position: Int): Int {
        val gift = gifts[position]
        val state = when (gift.state) {
            IxreRio.State.CLAIMED -> GiftState.CLAIMED
            IxreRio.State.ACTIVE -> GiftState.ACTIVE
            IxreRio.State.PENDING -> {
                // A pending gift with no award is shown as a mystery box instead of a titled gift.
                if (gift.award.isNone()) {
                    GiftState.PENDING_MYSTERY_BOX
                } else {
                    GiftState.PENDING_DEFAULT
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return state.toInt()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An item is last in its row when the next index is a multiple of spanCount or it is the
        // final item; with spanCount 4 and six gifts, positions 3 and 5 are last.
        val isLastInRow = (position + 1) % spanCount == 0 || position + 1 == itemCount
        (holder as BaseGiftViewHolder).bind(gifts[position], isLastInRow)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val state: GiftState = EnumUtils.findByValue(GiftState.values(), viewType)
        val holder: BaseGiftViewHolder = when (state) {
            GiftState.CLAIMED -> SimpleGiftViewHolder(parent)
            GiftState.ACTIVE -> RaysGiftViewHolder(parent)
            GiftState.PENDING_DEFAULT -> TitledGiftViewHolder(parent)
            GiftState.PENDING_MYSTERY_BOX -> FullGiftViewHolder(parent)
        }

        // Claimed gifts get no click handler; for the others, the handler looks up the gift
        // through getItem when the click happens.
        when (state) {
            GiftState.CLAIMED -> null
            GiftState.ACTIVE -> listener::onActiveGiftClick
            GiftState.PENDING_DEFAULT, GiftState.PENDING_MYSTERY_BOX -> listener::onPendingGiftClick
        }?.let { giftClickListener ->
            holder.bindItemClick(::getItem, giftClickListener)
        }

        return holder
    }

    /**
     * The raw values also serve as view type ids, so each one must stay unique for the lookup in
     * onCreateViewHolder to work.
     */
    enum class GiftState(private val rawValue: Int) : ValueHolder<Int> {
        CLAIMED(0),
        ACTIVE(1),
        PENDING_DEFAULT(2),
        PENDING_MYSTERY_BOX(3);

        fun toInt(): Int = value

        override val value: Int get() = rawValue

        companion object
    }

}
