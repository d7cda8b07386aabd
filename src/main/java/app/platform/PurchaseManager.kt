/*
 * Binds the Android purchase flow to an activity by passing each dependency straight to
 * AndroidPurchaser, in the order they are declared. It adds no behaviour of its own.
 */
package app.platform

import android.app.Activity
import app.billing6.Product
import app.consent3.NetworkInfoResolver
import app.providers.PreferencesPremiumStateUpdater
import app.wrappers.CoroutinePurchaseObserver
import analytics7.PurchaseAnalytics
import billing.BaseBillingFeature
import analytics.tracker.AnalyticsTracker
import purchase.AndroidPurchaser
import purchase2.SellatorChecker
import kotlinx.coroutines.channels.ReceiveChannel

class PurchaseManager(
    activity: Activity,
    androidStoreResolver: BaseBillingFeature,
    productsChannel: ReceiveChannel<List<Product>>,
    networkInfoResolver: NetworkInfoResolver,
    inappLogger: AnalyticsTracker,
    purchaseAnalyticsMapper: PurchaseAnalytics,
    purchaseNotificationCallback: CoroutinePurchaseObserver,
    setUserHasPurchase: PreferencesPremiumStateUpdater,
    checkIfUserHasActiveSellator: SellatorChecker
) : AndroidPurchaser(
    activity,
    androidStoreResolver,
    productsChannel,
    networkInfoResolver,
    inappLogger,
    purchaseAnalyticsMapper,
    purchaseNotificationCallback,
    setUserHasPurchase,
    checkIfUserHasActiveSellator
) {

    /**
     * Has no members, but gives the class a Companion object that extension functions can be
     * declared on.
     */
    companion object
}
