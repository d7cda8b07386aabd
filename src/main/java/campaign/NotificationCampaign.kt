/*
 * Campaign that exposes its optional promo template as the AdProvider provider and its timeout
 * through LoadTimeoutConfig. It has an optional pre-cache step but no URL.
 */
package campaign

import app.model.AdProvider
import app.model.CampaignData
import app.model.LoadTimeoutConfig
import app.promo.PromoTemplate

data class NotificationCampaign(
    override val data: CampaignData,
    val promoTemplate: PromoTemplate?,
    override val loadTimeoutSeconds: Int,
    val preCacheStep: Int?
) : AdProvider, LoadTimeoutConfig {
    // The promo template as seen through AdProvider
    override val provider: PromoTemplate?
        get() = promoTemplate
}
