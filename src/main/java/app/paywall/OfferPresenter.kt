package app.paywall

import app.mvp2.Presenter

/**
 * The subscription offer screen's presenter.
 */
interface OfferPresenter : Presenter<OfferView> {

    /**
     * Loads the offer into view: its price (between onPriceLoading and onPriceLoaded) and the
     * countdown badge.
     */
    fun loadPurchaseOffer(view: OfferView)
}
