/*
 * Adds a promo template link, keyed "promo_template", to the campaign base; being abstract, it is
 * decoded polymorphically like its parent.
 */
package com.dradario.custompromos.config.entities.data.campaign

import com.dradario.custompromos.config.entities.data.promotemplate.PromoTemplateLinkEntity
import kotlinx.serialization.Serializable

@Serializable
internal abstract class PromoTemplateCampaignEntity : CampaignEntity() {

    abstract val promoTemplateLink: PromoTemplateLinkEntity

    companion object {
        const val JSON_KEY_PROMO_TEMPLATE_LINK = "promo_template"
    }
}
