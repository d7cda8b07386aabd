package app.completion

import app.purchase.price.ViewLifecycle
import app.rewardedvideo2.ScreenPresenter
import completion.SongInfoView

/**
 * The complete-split dialog (app.screens.PurchaseDialogFragment): the song's info, the unlock-all
 * price with its loading placeholder, and the spinner of the rewarded play button.
 */
interface SongView : SongInfoView, ViewLifecycle, ScreenPresenter {

    fun showPrice(price: String)

    fun showProgressSpinner()

    fun hideProgressSpinner()
}
