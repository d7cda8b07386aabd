/*
 * Turns the billing library's consume callback into one of two caller-supplied functions. A non-OK
 * response code logs the debug message and calls onFailure with the operation name, code and
 * message. An OK response logs the purchase and calls onSuccess.
 */
package app.billing2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase

class ConsumePurchaseListener(
    private val manager: BillingManager,
    tag: String,
    private val purchase: Purchase,
    private val onSuccess: (Purchase) -> Unit,
    private val onFailure: (Purchase, String, Int, String) -> Unit) : ConsumeResponseListener {

    /**
     * Both callbacks receive the Purchase given at construction rather than anything taken from
     * the response arguments.
     */
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        if (billingResult.responseCode !=  BillingClient.BillingResponseCode.OK) {
            manager.logger.logDebug(
                "BillingManager",
                "handleConsumablePurchaseAsync response is ${billingResult.debugMessage}"
            )

            onFailure(
                purchase,
                "handleConsumablePurchaseAsync",
                billingResult.responseCode,
                billingResult.debugMessage
            )
        } else {
            manager.logger.logDebug("BillingManager", "handleConsumablePurchaseAsync success: $purchase")

            onSuccess(purchase)
        }
    }
}
