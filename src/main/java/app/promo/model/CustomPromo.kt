/*
 * Custom promo that returns the campaign's custom type from getUrl and its custom params from
 * getExtras2, using an empty map when the params are null.
 */
package app.promo.model

import com.dradario.custompromos.promos.promo.PromoType
import campaign.CustomCampaign

class CustomPromo(
        promoConfigData: PromoBundle,
        campaign: CustomCampaign
) : AbstractPromo(PromoType.CUSTOM_PROMO, promoConfigData), PromoPayload {
    private val campaignId = campaign.customType
    private val data = campaign.customParams

    override fun getExtras2(): Map<String, Any> = data.orEmpty()
    override fun getUrl(): String = campaignId
}
