/*
 * Groups a special offer's type, purchase source, close-button opacity and optional button text.
 */
package promo.specialoffer

import analytics7.PurchaseSource

data class CommonSpecialOfferInfo(
    val type: SpecialOfferType,
    val purchaseSource: PurchaseSource,
    val closeButtonOpacity: Float,
    val remotePurchaseButtonText: String?
)
