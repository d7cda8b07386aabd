/*
 * Builds the string map of analytics parameters for a purchase from a PurchaseInfo and an optional
 * Product. Keys are written in a fixed order: source first, then sub_source and discount, then the
 * payload's own entries, and finally lifetime.
 */
package analytics7

import app.billing6.Product
import app.util.putIfNotNull

class PurchaseAnalytics {

    fun buildAnalyticsParams(purchaseInfo: PurchaseInfo, product: Product?): Map<String, String> {
        val params = mutableMapOf(PARAM_NAME_SOURCE to purchaseInfo.source.key)
        params.putIfNotNull(PARAM_NAME_SUB_SOURCE, purchaseInfo.subSource)
        params.putIfNotNull(PARAM_NAME_DISCOUNT, purchaseInfo.discount?.toString())
        // putAll replaces existing keys, so a payload entry named source, sub_source or discount
        // overrides the value set above.
        purchaseInfo.params?.params?.let { params.putAll(it) }
        // The value is "1" for a subscription product, "0" for any other product, and null when no
        // product is given.
        val isSubscription: String? = product?.let { if (it.isSubscription) "1" else "0" }
        params.putIfNotNull(PARAM_NAME_LIFETIME, isSubscription)
        return params
    }

    companion object {
        private const val PARAM_NAME_SOURCE = "source"
        private const val PARAM_NAME_SUB_SOURCE = "sub_source"
        private const val PARAM_NAME_DISCOUNT = "discount"
        private const val PARAM_NAME_LIFETIME = "lifetime"
    }
}
