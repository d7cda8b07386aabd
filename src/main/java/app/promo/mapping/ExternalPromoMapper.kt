/*
 * Maps a promo template to an ExternalCampaign, taking the load timeout in seconds, the pre-cache
 * step and the URL from the campaign entity and pairing them with the shared campaign data.
 */
package app.promo.mapping

import app.model.AdProvider as Promo
import app.model.CampaignData
import app.promo.PromoTemplate
import campaign.ExternalCampaign
import com.dradario.custompromos.config.entities.data.campaign.types.ExternalCampaignEntity

internal class ExternalPromoMapper(
        private val promoContext: CampaignData,
        private val campaign: ExternalCampaignEntity
    ) : (PromoTemplate) -> Promo {

    override fun invoke(promoTemplate: PromoTemplate): Promo = ExternalCampaign(
            promoContext, promoTemplate, campaign.loadTimeoutSeconds, campaign.preCacheStep, campaign.url
    )
}
