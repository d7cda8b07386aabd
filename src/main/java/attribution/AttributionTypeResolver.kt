/*
 * Resolves a product type from attribution data. The "ob_type" value picks consumable or
 * non-consumable, and only when that gives null are two price-type checks tried, in order.
 */
package attribution

import app.attribution.AttributionLookupUseCase
import app.product.ProductType
import java.util.Locale
import kotlinx.coroutines.channels.ReceiveChannel as ContentSyncChannel

class AttributionTypeResolver(
    private val attributionProvider: ContentSyncChannel<Map<String, Any?>>
) : AttributionLookupUseCase(attributionProvider) {

    override fun buildAttribution(
        attributionData: Map<String, Any?>
    ): ProductType? {
        // Lowercasing with Locale.ROOT lets "Game" match too, whatever the device locale; a
        // missing or non-string value yields null.
        var product: ProductType? = (attributionData["ob_type"] as? String)?.lowercase(
            Locale.ROOT
        )?.let {
            when (it) {
                "regular" -> ProductType.ConsumableProduct
                "game" -> ProductType.NonConsumableProduct
                else -> null
            }
        }

        if (product == null) {
            product = selectIfPriceTypeMatches(attributionData, "low_quarterly", ProductType.SubscriptionProduct)
                ?: selectIfPriceTypeMatches(attributionData, "yearly", ProductType.OneTimeProduct)
        }

        return product
    }

    companion object
}
