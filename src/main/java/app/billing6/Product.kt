/*
 * Describes a store product with hand-written value equality over all nine constructor fields, so
 * the private fields such as orderId and legalityState also tell instances apart. toString shows
 * type and legalityState through ProductTypes lookups instead of as raw integers.
 */
package app.billing6

class Product(
    val sku: String,
    val type: Int,
    val price: String,
    val introductoryPrice: String,
    private val currency: String,
    private val priceAmount: Float,
    private val freeTrialPeriod: Long,
    private val orderId: String,
    private val legalityState: Int
) {
    /**
     * Only type code 1 counts as a subscription; every other value reads as false.
     */
    val isSubscription: Boolean
        get() = type == 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Product) return false

        if (sku != other.sku) return false
        if (type != other.type) return false
        if (price != other.price) return false
        if (introductoryPrice != other.introductoryPrice) return false
        if (currency != other.currency) return false
        // Float compareTo makes NaN equal to NaN and 0.0f differ from -0.0f, which keeps equals
        // consistent with Float.hashCode below.
        if (priceAmount.compareTo(other.priceAmount) != 0) return false
        if (freeTrialPeriod != other.freeTrialPeriod) return false
        if (orderId != other.orderId) return false
        return legalityState == other.legalityState
    }

    /**
     * Mixes the same nine fields that equals checks, with multiplier 31, so equal products hash
     * alike; integer overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = sku.hashCode()
        result = 31 * result + type
        result = 31 * result + price.hashCode()
        result = 31 * result + introductoryPrice.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + priceAmount.hashCode()
        result = 31 * result + freeTrialPeriod.hashCode()
        result = 31 * result + orderId.hashCode()
        result = 31 * result + legalityState
        return result
    }

    override fun toString(): String {
        return "Product(sku=$sku, type=${ProductTypes.getTypeConstant(type)}, price=$price, introductoryPrice=$introductoryPrice, currency=$currency, priceAmount=$priceAmount, freeTrialPeriod=$freeTrialPeriod, orderId=$orderId, legalityState=${ProductTypes.getLegalityStateName(legalityState)})"
    }
}
