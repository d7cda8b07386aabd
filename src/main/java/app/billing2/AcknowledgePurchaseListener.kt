/*
 * Turns the billing library's acknowledgement callback into one of two caller-supplied functions.
 * A non-OK response code logs the debug message and calls onFailure with the purchase, the
 * operation name, the code and the message. An OK response logs the purchase and calls onSuccess.
 */
package app.billing2

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

class AcknowledgePurchaseListener(
    private val manager: BillingManager,
    tag: String,
    private val purchase: Purchase,
    private val onSuccess: (Purchase) -> Unit,
    private val onFailure: (Purchase, String, Int, String) -> Unit) : AcknowledgePurchaseResponseListener {

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {

        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            manager.logger.logDebug(
                "BillingManager",
                "acknowledgePurchaseAsync response is ${billingResult.debugMessage}"
            )

            // The operation name passed second lets a shared failure handler tell an acknowledge
            // failure from other billing calls.
            onFailure(
                purchase,
                "acknowledgePurchaseAsync",
                billingResult.responseCode,
                billingResult.debugMessage
            )
        } else {
            manager.logger.logDebug("BillingManager", "acknowledgePurchaseAsync success: $purchase")

            onSuccess(purchase)
        }
    }
}
