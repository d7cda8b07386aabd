package subscription

import app.purchase.price.ViewLifecycle

/**
 * The subscription offer screen as its presenter drives it: the price line with its loading
 * shimmer (ViewLifecycle) and whether the trial is on.
 */
interface SubscriptionView : ViewLifecycle {

    fun setPurchaseInfo(price: String)

    fun setTrialEnabled(isEnabled: Boolean)
}
