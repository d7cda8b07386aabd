package app.gifts

import daily.gift.IxreRio

/**
 * Taps on the gifts of the daily gift screen: the gift that can be opened now, and the gifts of
 * the days to come.
 */
interface IxreRioClickListener {

    fun onActiveGiftClick(gift: IxreRio)

    fun onPendingGiftClick(gift: IxreRio)
}
