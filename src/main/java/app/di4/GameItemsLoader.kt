package app.di4

import app.billing6.ProductTypes
import app.flowutil.offerIfOpen
import kotlinx.coroutines.channels.SendChannel
import promo.controller.ConfigPromoController

class GameItemsLoader(
    private val analytics: ConfigPromoController,
    private val consumer: SendChannel<List<app.billing6.Product>>
) {

    suspend fun load() {
        // map keeps module order, so products are sent in the same order the modules are returned.
        // An empty module list sends an empty list.
        val items = analytics.getInAppModules()
            .map { inAppProduct ->
                // Unknown type strings fall back to the first declared product type
                val productType = ProductTypes.values()
                    .firstOrNull { it.value == inAppProduct.productType }
                    ?: ProductTypes.values().first()
                app.billing6.Product(
                    productId = inAppProduct.productId,
                    productType = productType
                )
            }

        // Sent through offerIfOpen rather than send, so this call does not suspend on the channel.
        consumer.offerIfOpen(items)
    }
}
