/*
 * Maps a promo template to a LanviTecCampaign, taking the load timeout in seconds, the pre-cache
 * step and the URL from the campaign entity and pairing them with the shared campaign data.
 */
package app.promo.mapping

import app.model.AdProvider as Promo
import app.model.CampaignData
import app.promo.PromoTemplate
import campaign.LanviTecCampaign
import com.dradario.custompromos.config.entities.data.campaign.types.LanviTecCampaignEntity

internal class LanviTecTemplateMapper(
        private val promoContext: CampaignData,
        private val campaign: LanviTecCampaignEntity
    ) : (PromoTemplate) -> Promo {
    override fun invoke(promoTemplate: PromoTemplate): Promo = LanviTecCampaign(
            promoContext, promoTemplate, campaign.loadTimeoutSeconds, campaign.preCacheStep, campaign.url
    )
}
