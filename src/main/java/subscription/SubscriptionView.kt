package subscription

import app.mvp2.View2

/**
 * The subscription offer screen as its presenter drives it: the price line, its loading shimmer
 * and the progress indicator.
 */
interface SubscriptionView : View2 {

    fun showLoadingState()

    fun hideLoadingState()

    fun setPurchaseInfo(price: String)

    fun setProgressVisible(isVisible: Boolean)
}
