package app.timeline

import app.mvp2.Presenter

/**
 * The lightning offer screen's presenter: the purchase and close buttons.
 */
interface LightningOfferPresenter : Presenter<LightningOfferView> {

    fun onCloseClicked()

    fun onPurchaseClicked()
}
