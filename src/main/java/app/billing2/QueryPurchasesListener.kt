/*
 * Collects current purchases in two chained queries. The in-app results arrive here; then, if
 * subscriptions are supported, a subscription query is started from this callback and its results
 * are added to the same set. onResult is called once, after the last query that runs, with the
 * accumulated set. A query whose response code is not OK contributes nothing but does not stop the
 * chain.
 */
package app.billing2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams

internal class QueryPurchasesListener(
    private val manager: BillingManager,
    private val purchases: HashSet<Purchase>,
    private val onResult: (HashSet<Purchase>) -> Unit) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(
        inappsResult: BillingResult,
        inappPurchases: List<Purchase>) {
        manager.logger.logDebug("BillingManager", "getCurrentPurchases INAPP results: ${inappPurchases.size}")

        if (inappsResult.responseCode == BillingResponseCode.OK) {
            purchases.addAll(inappPurchases)
        }
        // The subscription query starts only after in-app results arrive, so both land in the same
        // set before onResult runs.
        if (manager.isSubscriptionSupported()) {
            manager.getBillingClient().queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build(),
                object : PurchasesResponseListener {

                    override fun onQueryPurchasesResponse(
                        subsResult: BillingResult,
                        subsPurchases: List<Purchase>) {
                        if (subsResult.responseCode == BillingResponseCode.OK) {
                            purchases.addAll(subsPurchases)
                        }
                        manager.logger.logDebug(
                            "BillingManager",
                            "getCurrentPurchases SUBS results: ${subsPurchases.size}"
                        )
                        // Runs whether or not either query succeeded; the set then holds whatever
                        // it already contained plus the purchases from OK responses.
                        onResult(purchases)
                    }
                }
            )
        } else {
            onResult(purchases)
        }
    }

}
