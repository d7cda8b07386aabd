package com.dradario.custompromos.config.entities.data.promotemplate

import a00.c_2
import com.dradario.custompromos.config.entities.data.creative.CreativeEntity
import kotlinx.serialization.Serializable

/**
 * Adds creatives and a type to the shared identity. A link carries neither.
 */
@c_2
@Serializable
internal abstract class PromoTemplateEntity : BasePromoTemplateEntity() {

    abstract val creatives: List<CreativeEntity>

    abstract val type: PromoTemplateTypeEntity

    companion object {
        const val JSON_KEY_CREATIVES = "creatives"
    }
}
