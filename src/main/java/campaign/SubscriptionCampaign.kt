/*
 * Campaign serving its optional promo template as the AdProvider provider, so a null template
 * gives a null provider. It adds a load timeout and an optional pre-cache step.
 */
package campaign

import app.model.AdProvider
import app.model.CampaignData
import app.model.LoadTimeoutConfig
import app.promo.PromoTemplate

data class SubscriptionCampaign(
    override val data: CampaignData,
    val promoTemplate: PromoTemplate?,
    override val loadTimeoutSeconds: Int,
    val preCacheStep: Int?
) : AdProvider, LoadTimeoutConfig {
    // The promo template as seen through AdProvider
    override val provider: PromoTemplate?
        get() = promoTemplate
}
