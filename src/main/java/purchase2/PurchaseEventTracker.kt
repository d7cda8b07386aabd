/*
 * Binds the event sender to PurchaseKind, using PurchaseSkuUseCase to turn each kind into a
 * one-item SKU list. EventTrackRequest only fixes the request's type parameter.
 */
package purchase2

import analytics7.EventPayloadCallback
import analytics7.PurchaseInfo

class PurchaseEventTracker(
    purchaseEventSender: EventPayloadCallback,
    purchaseUseCase: PurchaseSkuUseCase
) : BasePurchaseEventSender<PurchaseType.PurchaseKind>(
    purchaseEventSender,
    purchaseUseCase
) {
    class EventTrackRequest(
        purchaseType: PurchaseType.PurchaseKind,
        purchaseInfo: PurchaseInfo
    ) : EventRequest<PurchaseType.PurchaseKind>(purchaseType, purchaseInfo)
}
