/*
 * For each product list received from the purchaser's channel, converts the detailed products into
 * IaProduct entries, matched by type name and defaulting to non-consumable, stores them on the
 * purchaser, then reinitializes it. Runs until the channel closes, and consumes the channel.
 */
package purchase

import app.billing6.ProductTypes
import billing.IaProduct
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.consumeEach

@OptIn(ExperimentalCoroutinesApi::class)
internal class RestorePurchasesCoroutine(private val purchaser: AndroidPurchaser) {

    suspend fun restorePurchases() {
        purchaser.productsFlow.consumeEach { products ->
            purchaser.products = products.map { detailedProduct ->
                val sku = detailedProduct.sku
                val typeName = ProductTypes.getTypeName(detailedProduct.type)
                val iaProduct = IaProduct.ProductType.values()
                    .find { iaProductType -> iaProductType.type == typeName }
                    ?: IaProduct.ProductType.NON_CONSUMABLE
                IaProduct(sku, productType = iaProduct)
            }
            purchaser.initializePurchaserSafely()
        }
    }
}
