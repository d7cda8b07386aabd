/*
 * Binds the shared purchase event sender to this module's PurchaseType and passes the payload
 * callback and SKU resolver to the base class. PurchaseEvent pairs a purchase kind with its
 * purchase info.
 */
package app.billing4

import analytics7.EventPayloadCallback
import analytics7.PurchaseInfo
import purchase2.BasePurchaseEventSender

class PurchaseEventTracker(
    purchaseEventSender: EventPayloadCallback,
    skuDetailsResolver: SkuDetailsResolver
) : BasePurchaseEventSender<PurchaseType>(purchaseEventSender, skuDetailsResolver) {

    class PurchaseEvent(
        purchaseType: PurchaseType,
        purchaseInfo: PurchaseInfo
    ) : EventRequest<PurchaseType>(purchaseType, purchaseInfo)
}
