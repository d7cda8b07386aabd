/*
 * Models the regular promo template for kotlinx.serialization. In polymorphic decoding, the
 * discriminator value "promo" picks this class instead of the notification variant, while the
 * field keys stay identical.
 */
package com.dradario.custompromos.config.entities.data.promotemplate.types

import com.dradario.custompromos.config.entities.data.creative.CreativeEntity
import com.dradario.custompromos.config.entities.data.promotemplate.PromoTemplateEntity
import com.dradario.custompromos.config.entities.data.promotemplate.PromoTemplateTypeEntity
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("promo")
internal class RegularPromoTemplateEntity(
    @SerialName("id")
    override val id: String,
    @SerialName("name")
    override val name: String,
    @SerialName("slug")
    override val slug: String,
    @SerialName("creatives")
    override val creatives: List<@Contextual CreativeEntity>?
) : PromoTemplateEntity() {
    /**
     * Type is derived, not serialized, and is fixed at PROMO.
     */
    override val type: PromoTemplateTypeEntity
        get() = PromoTemplateTypeEntity.PROMO
}
