package campaign

import app.model.AdProvider
import app.model.CampaignData
import app.model.LoadTimeoutConfig
import app.promo.PromoTemplate

/**
 * Same fields as LanviTecCampaign, but a distinct type, so matching fields never make them
 * equal.
 */
data class ExternalCampaign(
    override val data: CampaignData,
    val promoTemplate: PromoTemplate?,
    override val loadTimeoutSeconds: Int,
    val preCacheStep: Int?,
    val url: String
) : AdProvider, LoadTimeoutConfig {
    // The promo template as seen through AdProvider
    override val provider: PromoTemplate?
        get() = promoTemplate
}
