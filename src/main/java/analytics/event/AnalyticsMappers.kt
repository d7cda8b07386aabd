package analytics.event

import app.analytics.purchase.PurchaseProduct
import billing.IaProduct

/**
 * Maps 1 to 8 one to one, for example 3 gives 4. Any other value throws.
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
    isSubscription = productType == IaProduct.ProductType.SUBSCRIPTION,
    trialPeriodAvailable = hasTrialPeriod(),
    currencyCode = currency,
    orderId = orderId,
    purchaseToken = purchaseToken,
    priceAmount = priceAmount,
    legalState = when (legalityState) {
        // This is exhaustive over LegalityState, so a new value fails to compile until it is
        // mapped here.
        IaProduct.LegalityState.NOT_DETECTED -> 1
        IaProduct.LegalityState.FAKE -> 2
        IaProduct.LegalityState.LEGAL -> 3
    }
)
