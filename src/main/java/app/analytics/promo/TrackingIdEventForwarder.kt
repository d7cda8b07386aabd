package app.analytics.promo

import analytics.tracker.AnalyticsTracker
import billing.IaProduct
import dradario.id.SharedIdProvider

/**
 * Forwards every call unchanged except logPurchaseStarted.
 */
class TrackingIdEventForwarder(
        private val analyticsTracker: AnalyticsTracker
) : AnalyticsTracker by analyticsTracker {

    override fun logPurchaseStarted(
            iaProduct: IaProduct,
            source: String,
            params: Map<String, String>?
    ) {
        // Subscriptions are tracked only after the tracking id arrives, added under "dradario_id";
        // a null params map becomes a one-entry map.
        if (iaProduct.productType == IaProduct.ProductType.SUBSCRIPTION) {
            SharedIdProvider.requestId { trackingId ->
                analyticsTracker.logPurchaseStarted(
                        iaProduct, source, params?.plus(mapOf("dradario_id" to trackingId))
                                ?: mapOf("dradario_id" to trackingId)
                )
            }
        } else {
            analyticsTracker.logPurchaseStarted(iaProduct, source, params)
        }
    }
}
