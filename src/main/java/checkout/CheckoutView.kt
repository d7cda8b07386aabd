package checkout

import app.purchase.price.ViewLifecycle

/**
 * The special offer screen as CheckoutPresenter drives it: its price with the loading placeholder
 * (ViewLifecycle), the offer title and price texts, the purchase button's remote text and the close
 * button's opacity and visibility.
 */
interface CheckoutView : ViewLifecycle {

    fun showCouponMessage(text: String)

    fun showTitle(text: String)

    fun showPrice(text: String)

    fun setCloseButtonOpacity(opacity: Float)

    fun showCloseButton()

    fun hideCloseButton()
}
