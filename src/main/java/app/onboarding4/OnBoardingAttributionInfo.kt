package app.onboarding4

import app.onboarding4.SubscriptionPeriod
import analytics5.AnalyticsEvent
import analytics7.PurchaseSource
import app.analytics10.SegmentAnalyticsBridge

/**
 * The three overridden values go to the SegmentAnalyticsBridge constructor unchanged. The data
 * class equals, hashCode and copy also cover onBoardingSubscriptionPeriod.
 */
data class OnBoardingAttributionInfo(
    override val closeButtonDelayMillis: Long,
    override val purchaseSource: PurchaseSource,
    override val facebookPriceType: AnalyticsEvent?,
    val onBoardingSubscriptionPeriod: SubscriptionPeriod,
) : SegmentAnalyticsBridge(closeButtonDelayMillis, purchaseSource, facebookPriceType)
