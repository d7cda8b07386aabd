/*
 * Maps a promo template to a NotificationCampaign bound to the shared campaign data, always using
 * a preload delay of 2 and a pre-cache step of 1.
 */
package app.promo.mapping

import app.model.AdProvider as Promo
import app.model.CampaignData
import app.promo.PromoTemplate
import campaign.NotificationCampaign

internal class DefaultPromoMapper(private val promoContext: CampaignData) : (PromoTemplate) -> Promo {

    override fun invoke(promoTemplate: PromoTemplate): Promo = NotificationCampaign(
            promoContext, promoTemplate, DEFAULT_PRE_LOAD_DELAY, DEFAULT_PRE_CACHE_STEP
    )

    companion object {
        private const val DEFAULT_PRE_CACHE_STEP = 1
        private const val DEFAULT_PRE_LOAD_DELAY = 2
    }
}
