/*
 * Android purchaser built on the base purchaser. It supplies shared-preferences storages for
 * pending cancellations and subscription trial data, and casts the given resolver to T.
 * handleActivityResult forwards activity results to that resolver and returns whatever its
 * onActivityResult reports.
 */
package billing

import android.content.Context
import android.content.Intent
import analytics.tracker.AnalyticsTracker

class AndroidPurchaser<T : BaseBillingFeature>(
    context: Context,
    androidStoreResolver: BaseBillingFeature,
    products: List<IaProduct>,
    listener: BillingCallback2,
    inappLogger: AnalyticsTracker,
    purchaseNotificationCallback: PurchaseCallback,
    additionalStore: BillingStore? = null,
    flags: Int = 0
) : BasePurchaser<T>(
    cancelStorage = CancelPurchaseStorage(context),
    store = androidStoreResolver as T,
    products = products,
    listener = listener,
    inappLogger = inappLogger,
    subscriptionStorage = SharedPrefsSubscriptionStorage(context),
    purchaseCallback = purchaseNotificationCallback,
    additionalStore = null
) {

    /**
     * Same object passed as the base store, typed as T so onActivityResult can be called on it.
     */
    private val resolver: T = androidStoreResolver as T

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return resolver.onActivityResult(requestCode, resultCode, data)
    }
}
