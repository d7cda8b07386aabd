package app.analytics.bridge

import billing.IaProduct
import analytics.event.toPurchaseModel
import app.analytics.purchase.MediationListener
import analytics.tracker.AnalyticsTracker

/**
 * Translates AnalyticsTracker calls into MediationListener calls, converting each IaProduct with
 * toPurchaseModel.
 */
class ProductAnalyticsAdapter(private val tracker: MediationListener) : AnalyticsTracker {
  /**
   * Only this call requires a non-null product; the others accept null.
   */
  override fun trackDisplayed(
          iaProduct: IaProduct,
          source: String,
          map: Map<String, String>?
  ) = tracker.onAdDisplayed(toPurchaseModel(iaProduct), source, map)

  override fun trackExpanded(
          product: IaProduct?,
          source: String,
          map: Map<String, String>?
  ) = tracker.onAdExpanded(toPurchaseModel(product), source, map)

  /**
   * Flushing is reported to the listener as the ad being destroyed.
   */
  override fun flush() = tracker.onAdDestroyed()

  /**
   * Source may be null here, unlike the other calls.
   */
  override fun trackHidden(product: IaProduct?, source: String?, map: Map<String, String>?) {
    tracker.onAdHidden(toPurchaseModel(product), source, map)
  }

  override fun trackError(
          product: IaProduct?,
          source: String,
          reason: String?,
          map: Map<String, String>?
  ) {
    tracker.onAdError(toPurchaseModel(product), source, reason, map)
  }

  override fun trackClicked(
          product: IaProduct?,
          source: String,
          map: Map<String, String>?
  ) = tracker.onAdClicked(toPurchaseModel(product), source, map)

  override fun trackFailed(product: IaProduct?, source: String, map: Map<String, String>?) {
    tracker.onAdFailed(toPurchaseModel(product), source, map)
  }
}
