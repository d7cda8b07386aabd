/*
 * Interstitial promo whose cacheLimit is read from the campaign's load timeout seconds, captured
 * once at construction, while preCacheStep comes straight from the constructor.
 */
package app.promo.model

import com.dradario.custompromos.promos.promo.PromoType
import campaign.InterstitialCampaign

class InterstitialPromo(
        promoConfigData: PromoBundle,
        interstitial: InterstitialCampaign,
        override val preCacheStep: Int
) : AbstractPromo(PromoType.INTERSTITIAL, promoConfigData), PromoCacheConfig {
    private val loadTimeoutSeconds: Int = interstitial.loadTimeoutSeconds

    override val cacheLimit: Int get() = loadTimeoutSeconds
}
