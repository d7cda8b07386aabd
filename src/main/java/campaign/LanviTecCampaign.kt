/*
 * Campaign that exposes its optional promo template through AdProvider and its load timeout
 * through LoadTimeoutConfig. It also carries a URL and an optional pre-cache step.
 */
package campaign

import app.model.AdProvider
import app.model.CampaignData
import app.model.LoadTimeoutConfig
import app.promo.PromoTemplate

data class LanviTecCampaign(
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
