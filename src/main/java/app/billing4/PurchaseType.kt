/*
 * Closed set of purchase kinds used to tag purchase events: restore, buy, flagged purchases that
 * carry an enabled flag, and a subscription that records whether a trial is enabled.
 */
package app.billing4

import purchase2.PurchaseType.AbstractPurchaseKind

sealed class PurchaseType : AbstractPurchaseKind() {

    object RestorePurchases : PurchaseType()

    object BuyPurchase : PurchaseType()

    sealed class FlaggedPurchase(
        val enabled: Boolean
    ) : PurchaseType() {

        class EnabledPurchase(enabled: Boolean) : FlaggedPurchase(enabled)

        class DisabledPurchase(enabled: Boolean) : FlaggedPurchase(enabled)
    }

    data class Subscription(
        val trialEnabled: Boolean
    ) : PurchaseType()
}
