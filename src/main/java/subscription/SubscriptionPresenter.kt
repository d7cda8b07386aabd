package subscription

import app.mvp2.Presenter

/**
 * What the subscription offer screen reports: its close and purchase buttons and the two legal
 * links.
 */
interface SubscriptionPresenter : Presenter<SubscriptionView> {

    fun onCloseClick()

    fun onPurchaseClick()

    fun onPrivacyPolicyClick()

    fun onTermsOfUseClick()
}
