/*
 * Maps between Facebook install-source keys and ProductType values for the AppsFlyer source
 * mapper. It covers four keys in each direction as an exact round trip.
 */
package di.singleton

import app.product.ProductType
import attribution2.AppsFlyerSourceMapper
import outcome.Outcome

class FacebookInstallSourceMapper : AppsFlyerSourceMapper() {
    /**
     * Unknown or null keys give null rather than an error.
     */
    override fun parseUnknown(key: String?): Outcome.Pending? {
        return when (key) {
            "facebook_regular_on_boarding" -> ProductType.ConsumableProduct
            "facebook_low_quarterly_price" -> ProductType.SubscriptionProduct
            "facebook_game_on_boarding" -> ProductType.NonConsumableProduct
            "facebook_yearly_on_boarding" -> ProductType.OneTimeProduct
            else -> null
        }
    }

    override fun formatUnknown(value: Outcome.Pending?): String {
        // This is the exact inverse of parseUnknown; for example SubscriptionProduct gives
        // "facebook_low_quarterly_price". Any other value throws, so a new key must be added to
        // both when blocks.
        return when (value) {
            is ProductType.ConsumableProduct -> "facebook_regular_on_boarding"
            is ProductType.NonConsumableProduct -> "facebook_game_on_boarding"
            is ProductType.SubscriptionProduct -> "facebook_low_quarterly_price"
            is ProductType.OneTimeProduct -> "facebook_yearly_on_boarding"
            else -> throw IllegalArgumentException("Unknown facebook app install source: $value!")
        }
    }

    companion object
}
