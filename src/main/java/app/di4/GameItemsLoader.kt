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
                val productType = (1..3)
                    .firstOrNull { ProductTypes.getTypeName(it) == inAppProduct.productType }
                    ?: 1
                // Prices and order details come from the store later; here only the id and type.
                app.billing6.Product(inAppProduct.productId, productType, "", "", "", 0f, 0L, "", 1)
            }

        // Sent through offerIfOpen rather than send, so this call does not suspend on the channel.
        consumer.offerIfOpen(items)
    }
}
