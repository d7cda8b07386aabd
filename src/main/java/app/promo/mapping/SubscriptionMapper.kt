/*
 * Maps a promo template to a SubscriptionCampaign using the entity's load timeout in seconds and
 * its pre-cache step. Unlike the external and LanviTec mappers, it passes no URL.
 */
package app.promo.mapping

import app.model.AdProvider as Promo
import app.model.CampaignData
import app.promo.PromoTemplate
import campaign.SubscriptionCampaign
import com.dradario.custompromos.config.entities.data.campaign.types.SubscriptionCampaignEntity

internal class SubscriptionMapper(
        private val promoContext: CampaignData,
        private val campaign: SubscriptionCampaignEntity
    ) : (PromoTemplate) -> Promo {
    override fun invoke(promoTemplate: PromoTemplate): Promo = SubscriptionCampaign(
            promoContext, promoTemplate, campaign.loadTimeoutSeconds, campaign.preCacheStep
    )
}
