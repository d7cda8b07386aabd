/*
 * Maps a promo template to a RateRequestCustomCampaign; only the rate URL comes from the campaign
 * entity, and the delay and pre-cache step are fixed.
 */
package app.promo.mapping

import app.model.AdProvider as Promo
import app.model.CampaignData
import app.promo.PromoTemplate
import campaign.RateRequestCustomCampaign
import com.dradario.custompromos.config.entities.data.campaign.types.RateRequestCustomCampaignEntity

internal class RateRequestMapper(
        private val promoContext: CampaignData,
        private val campaign: RateRequestCustomCampaignEntity
    ) : (PromoTemplate) -> Promo {
    /**
     * A constant delay of 2 fills the slot where the external mapper passes the entity's load
     * timeout.
     */
    override fun invoke(promoTemplate: PromoTemplate): Promo = RateRequestCustomCampaign(
            promoContext, promoTemplate, DEFAULT_PRE_LOAD_DELAY, DEFAULT_PRE_CACHE_STEP, campaign.rateUrl
    )

    companion object {
        private const val DEFAULT_PRE_CACHE_STEP = 1
        private const val DEFAULT_PRE_LOAD_DELAY = 2
    }
}
