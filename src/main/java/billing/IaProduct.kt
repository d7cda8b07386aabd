/*
 * Mutable in-app purchase record that holds store listing data, purchase state and offer details,
 * keyed by sku and offer index. By default it describes an unbought subscription with empty
 * strings and zero prices. The derived flags read the type and the trial period again on each
 * access.
 */
package billing

class IaProduct(
    val sku: String,
    var isBought: Boolean = false,
    var productType: ProductType = ProductType.SUBSCRIPTION,
    var orderId: String = "",
    var purchaseToken: String = "",
    var priceAmount: Float = 0F,
    var price: String = "",
    var name: String = "",
    var description: String = "",
    var currency: String = "",
    var priceAmountMicros: Long = 0,
    var trialPeriod: BillingPeriod? = null,
    var introductoryPricePeriod: BillingPeriod? = null,
    var introductoryPrice: String? = null,
    var introductoryPriceAmount: Float? = null,
    var legalityState: LegalityState = LegalityState.NOT_DETECTED,
    var subscriptionPeriod: String = "",
    var offerIndex: Int = 0,
    var offerTags: List<String> = emptyList()
) {
    /**
     * Each type carries a string key, and the empty companion lets extension members be declared
     * on the enum itself.
     */
    enum class ProductType(val type: String) {
        NON_CONSUMABLE("nonConsumable"),
        CONSUMABLE("consumable"),
        SUBSCRIPTION("subscription");

        companion object
    }

    val isSubscription: Boolean get() = productType == ProductType.SUBSCRIPTION
    val isConsumable: Boolean get() = productType == ProductType.CONSUMABLE

    val hasTrialPeriod: Boolean get() {
        // Copied to a local so the null check and the field reads use one value, since a mutable
        // property cannot be smart cast.
        val period = trialPeriod
        // A trial of zero years, zero months and zero days counts as no trial, the same as null. A
        // period of 0 years, 0 months and 7 days gives true.
        return !(period == null || (period.years == 0 && period.months == 0 && period.days == 0))
    }

    override fun toString(): String {
        return "IaProduct(sku='$sku', isBought=$isBought, productType=$productType, " +
            "orderId='$orderId', purchaseToken='$purchaseToken', priceAmount=$priceAmount, " +
            "price='$price', name='$name', description='$description', currency='$currency', " +
            "trialPeriod=$trialPeriod, freeTrialPeriod=$trialPeriod, " +
            "introductoryPricePeriod=$introductoryPricePeriod, " +
            "introductoryPrice=$introductoryPrice, " +
            "introductoryPriceAmount=$introductoryPriceAmount, legalityState=$legalityState, " +
            "subscriptionPeriod='$subscriptionPeriod', offerIndex=$offerIndex, " +
            "offerTags=$offerTags)"
    }

    /**
     * Whether a purchase was judged genuine. It starts at NOT_DETECTED until something sets it.
     */
    enum class LegalityState {
        NOT_DETECTED,
        FAKE,
        LEGAL
    }
}
