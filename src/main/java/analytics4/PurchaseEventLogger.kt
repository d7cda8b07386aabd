package analytics4

import analytics7.EventPayloadCallback
import analytics7.PurchaseAnalytics
import analytics7.PurchaseInfo
import app.analytics.purchase.MediationListener

class PurchaseEventLogger(
    private val purchaseAnalyst: MediationListener,
    private val purchaseAnalyticsMapper: PurchaseAnalytics
) : EventPayloadCallback {
    override fun onPayload(purchaseInfo: PurchaseInfo, prices: List<String>?) {
        val analyticsParams =
            purchaseAnalyticsMapper.buildAnalyticsParams(purchaseInfo, null)
        // Prices may be null and pass through unchanged, next to the source's enum name.
        purchaseAnalyst.onAdsLoaded(prices, purchaseInfo.source.key, analyticsParams)
    }
}
