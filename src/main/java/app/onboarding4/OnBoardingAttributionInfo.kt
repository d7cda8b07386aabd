package app.onboarding4

import app.onboarding4.SubscriptionPeriod
import analytics5.AnalyticsEvent
import analytics7.PurchaseSource
import ads.attribution.AttributionInfo

/**
 * The three overridden values go to the AttributionInfo constructor unchanged. The data
 * class equals, hashCode and copy also cover onBoardingSubscriptionPeriod.
 */
data class OnBoardingAttributionInfo(
    override val closeButtonDelayMillis: Long,
    override val purchaseSource: PurchaseSource,
    override val facebookPriceType: AnalyticsEvent?,
    val onBoardingSubscriptionPeriod: SubscriptionPeriod,
) : AttributionInfo(closeButtonDelayMillis, purchaseSource, facebookPriceType)
