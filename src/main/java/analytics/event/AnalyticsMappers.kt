/*
 * Converts billing values into analytics form: integer codes are remapped, and a billing product
 * becomes a purchase model with flags and numeric legality.
 */
package analytics.event

import app.analytics.purchase.PurchaseProduct
import billing.IaProduct

/**
 * Accepts only 1 to 8, e.g. 3 gives 4; other values throw.
 */
fun Int.toAnalyticsCode() = when (this) {
    1 -> 5
    2 -> 6
    3 -> 4
    4 -> 7
    5 -> 1
    6 -> 2
    7 -> 3
    8 -> 8
    else -> throw NoWhenBranchMatchedException()
}



fun IaProduct.toPurchaseModel() = PurchaseProduct(
    sku = sku,
    subscription = productType == IaProduct.ProductType.SUBSCRIPTION,
    trialAvailable = hasTrialPeriod,
    currency = currency,
    orderId = orderId,
    purchaseToken = purchaseToken,
    price = priceAmount,
    legalityState = when (legalityState) {
        IaProduct.LegalityState.NOT_DETECTED -> 1
        IaProduct.LegalityState.FAKE -> 2
        IaProduct.LegalityState.LEGAL -> 3
    },
    // One purchase is one item.
    quantity = 1
)
