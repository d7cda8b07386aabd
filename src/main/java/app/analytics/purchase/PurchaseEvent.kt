/*
 * Builds the parameter maps for one purchase callback from a product, a screen name and optional
 * extra params. Each map is computed lazily once per instance, and every access returns the same
 * mutable map.
 */
package app.analytics.purchase

data class PurchaseEvent(
    private val product: PurchaseProduct,
    private val source: String,
    private val extraParams: Map<String, String>?
) {

    val paramsWithPayment: MutableMap<String, String> by lazy {
        paramsWithoutPayment.toMutableMap().apply {
            put("order_id", product.orderId)
            put("purchase_token", product.purchaseToken)
        }
    }

    val paramsWithoutPayment: MutableMap<String, String> by lazy {
        mutableMapOf(
            "price" to product.price.toString(),
            "currency" to product.currency,
            "screen_name" to source,
            "product_id" to product.sku,
        ).apply {
            if (product.subscription) {
                put("trial", product.trialAvailable.toString())
            } else {
                put("quantity", product.quantity.toString())
            }

            // Extras go in last, so they override built-in keys such as price.
            extraParams?.let { putAll(it) }
        }
    }
}
