/*
 * Queries in-app and subscription purchase records together and runs the callback when both query
 * callbacks have reported. The two flags are instance state shared by every restore call.
 */
package app.billing

import app.billing2.BillingManager

class BillingQueryGate(private val billingManager: BillingManager) {
    private var inAppDone = false
    private var subsDone = false

    fun restore(callback: () -> Unit) {
        billingManager.queryPurchaseRecords("inapp") {
            // Each completion sets its own flag before checking, so whichever query finishes
            // second triggers the callback.
            inAppDone = true
            runIfBothDone(callback)
        }
        billingManager.queryPurchaseRecords("subs") {
            subsDone = true
            runIfBothDone(callback)
        }
    }

    private fun runIfBothDone(callback: () -> Unit) {
        if (inAppDone && subsDone) {
            callback()
        }
    }
}
