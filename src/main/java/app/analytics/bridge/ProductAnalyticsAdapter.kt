/*
 * Forwards purchase-analytics calls from AnalyticsTracker to a MediationListener, converting each
 * IaProduct with toPurchaseModel first and passing a null product through as null. Each method
 * maps onto a listener callback with a different name, for example logPurchased to onAdDisplayed,
 * logCanceled to onAdExpanded and logRestored to onAdFailed, so this mapping decides which
 * listener event each purchase call reaches.
 */
package app.analytics.bridge

import billing.IaProduct
import analytics.event.toPurchaseModel
import app.analytics.purchase.MediationListener
import analytics.tracker.AnalyticsTracker

class ProductAnalyticsAdapter(private val tracker: MediationListener) : AnalyticsTracker {
  override fun logPurchased(
          iaProduct: IaProduct,
          source: String,
          map: Map<String, String>?
  ) = tracker.onAdDisplayed(iaProduct.toPurchaseModel(), source, map)

  override fun logCanceled(
          product: IaProduct?,
          source: String,
          map: Map<String, String>?
  ) = tracker.onAdExpanded(product?.toPurchaseModel(), source, map)

  /**
   * flush calls onAdDestroyed with no arguments; it is the only method here that forwards neither
   * product nor source.
   */
  override fun flush() = tracker.onAdDestroyed()

  override fun logPurchaseStarted(product: IaProduct?, source: String?, map: Map<String, String>?) {
    tracker.onAdHidden(product?.toPurchaseModel(), source, map)
  }

  override fun logPurchaseFailed(
          product: IaProduct?,
          source: String,
          reason: String?,
          map: Map<String, String>?
  ) {
    tracker.onAdError(product?.toPurchaseModel(), source, reason, map)
  }

  override fun logPending(
          product: IaProduct?,
          source: String,
          map: Map<String, String>?
  ) = tracker.onAdClicked(product?.toPurchaseModel(), source, map)

  override fun logRestored(product: IaProduct?, source: String, map: Map<String, String>?) {
    tracker.onAdFailed(product?.toPurchaseModel(), source, map)
  }
}
