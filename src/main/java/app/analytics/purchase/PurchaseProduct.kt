/*
 * Holds the purchase data that PurchaseEvent and PurchaseAnalytics turn into params and event
 * choices.
 */
package app.analytics.purchase

class PurchaseProduct(
    val sku: String,
    val subscription: Boolean,
    val trialAvailable: Boolean,
    val price: Float,
    val currency: String,
    val orderId: String,
    val purchaseToken: String,
    val legalityState: Int,
    val quantity: Int,
)
