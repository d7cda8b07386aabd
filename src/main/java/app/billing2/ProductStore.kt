/*
 * Caches purchases keyed by their first product id and converts billing library ProductDetails
 * into IaProduct entries held in a concurrent set. One-time products yield one entry from their
 * single offer. Subscriptions yield one entry per offer, indexed by position, with trial and
 * introductory pricing derived from the offer's pricing phases. Lookups by sku and offer index,
 * and snapshot lists, read these collections, which can be updated and read from different threads
 * without external locking.
 */
package app.billing2

import app.billing.BillingPeriod
import billing.IaProduct
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

class ProductStore {
    /**
     * Entries are only added, so repeated addProductDetails calls accumulate products.
     */
    private val productDetails = CopyOnWriteArraySet<IaProduct>()
    /**
     * Number of subscription offers last reported for each subscription product id.
     */
    private val offerCounts = ConcurrentHashMap<String, Int>()
    /**
     * One purchase per product id; a later purchase for the same first product replaces the
     * earlier one.
     */
    private val purchasesBySku = ConcurrentHashMap<String, Purchase>()

    fun addPurchases(purchases: List<Purchase>?) {
        // products.first() throws on a purchase with no products, unlike addPurchase, which skips
        // it.
        purchases?.forEach { purchase ->
            purchasesBySku[purchase.products.first()] = purchase
        }
    }

    fun addProductDetails(productDetailsList: List<ProductDetails>?) {
        productDetailsList?.forEach { details ->
            if (details.productType == BillingClient.ProductType.INAPP) {
                // Products with no one-time offer are skipped. Prices come in micros, so 1,990,000
                // becomes 1.99f.
                details.oneTimePurchaseOfferDetails?.let { offer ->
                    IaProduct(
                        sku = details.productId,
                        priceAmount = offer.priceAmountMicros / 1_000_000f,
                        price = offer.formattedPrice,
                        name = details.name,
                        description = details.description,
                        currency = offer.priceCurrencyCode
                    ).let {
                        productDetails.add(it)
                    }
                }
            } else {
                // Any type other than INAPP is treated as a subscription. A null offer list adds
                // no entries and leaves offerCounts unchanged.
                val products = details.subscriptionOfferDetails?.let { offers ->
                    offerCounts[details.productId] = offers.size
                    offers.mapIndexed { index, offer ->
                        val pricing = offer.pricingPhases.pricingPhaseList
                        // The last phase is taken as the recurring price. For example, phases [0,
                        // 0.99, 4.99] give main 4.99, a trial from the free phase and a discount
                        // of 0.99.
                        val main = pricing.last()
                        // Free trial phase
                        val free = pricing.firstOrNull { it.priceAmountMicros == 0L }
                        // Paid introductory phase, cheaper than the main phase
                        val discount = pricing.firstOrNull { it.priceAmountMicros > 0 && it.priceAmountMicros < main.priceAmountMicros }
                        // The offer's position in the list becomes offerIndex, which
                        // findProductDetails matches together with sku.
                        IaProduct(
                            sku = details.productId,
                            priceAmount = main.priceAmountMicros / 1_000_000f,
                            price = main.formattedPrice,
                            name = details.name,
                            description = details.description,
                            productType = IaProduct.ProductType.SUBSCRIPTION,
                            trialPeriod = free?.billingPeriod?.let { BillingPeriod.parse(it) },
                            introductoryPricePeriod = discount?.billingPeriod?.let { BillingPeriod.parse(it) },
                            introductoryPrice = discount?.formattedPrice,
                            introductoryPriceAmount = discount?.run { priceAmountMicros / 1_000_000f },
                            subscriptionPeriod = main.billingPeriod,
                            currency = main.priceCurrencyCode,
                            offerTags = offer.offerTags,
                            offerIndex = index
                        )
                    }
                } ?: emptyList()

                productDetails.addAll(products)
            }
        }
    }

    /**
     * Linear scan returning the first match, or null if none matches.
     */
    fun findProductDetails(sku: String, offerIndex: Int): IaProduct? =
        productDetails.find { it.sku == sku && it.offerIndex == offerIndex }

    /**
     * Returns a copy, so later additions don't change the returned list.
     */
    fun getProductDetails(): List<IaProduct> =
        productDetails.toList()

    fun getPurchases(): List<Purchase> =
        purchasesBySku.values.toList()

    fun getPurchase(sku: String): Purchase? =
        purchasesBySku[sku]

    /**
     * Returns the removed purchase, or null if none was stored for that sku.
     */
    fun removePurchase(sku: String): Purchase? =
        purchasesBySku.remove(sku)

    fun addPurchase(purchase: Purchase) {
        // Stored under the first product id; a purchase with no products is ignored.
        purchase.products.getOrNull(0)?.let { purchasesBySku[it] = purchase }
    }
}
