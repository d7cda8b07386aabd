package ads.attribution

import analytics5.AnalyticsEvent
import analytics7.PurchaseSource

/**
 * What an AttributionDelayUseCase hands on: the delay before the close button shows, the purchase
 * source of the install and the analytics event of its price type (none for other outcomes).
 */
open class AttributionInfo(
    open val closeButtonDelayMillis: Long,
    open val purchaseSource: PurchaseSource,
    open val facebookPriceType: AnalyticsEvent?,
)
