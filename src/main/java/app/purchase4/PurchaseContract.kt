package app.purchase4

import app.mvp2.Presenter

/**
 * The split purchase dialog's presenter (app.ui.premium.SplitPurchaseDialogFragment): a tap
 * outside the dialog, the close button, opening the song and going premium.
 */
interface PurchaseContract : Presenter<PurchaseView> {

    fun handleRootContentClick()

    fun handleCloseClick()

    fun handleOpenButtonClick()

    fun handlePremiumButtonClick()
}
