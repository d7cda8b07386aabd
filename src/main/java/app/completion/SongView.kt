package app.completion

import completion.SongInfoView

/**
 * The complete-split dialog (app.screens.PurchaseDialogFragment): the song's info, the unlock-all
 * price with its loading placeholder, and the spinner of the rewarded play button.
 */
interface SongView : SongInfoView {

    fun showPriceLoading()

    fun onPriceLoaded()

    fun showPrice(price: String)

    fun showProgressSpinner()

    fun hideProgressSpinner()
}
