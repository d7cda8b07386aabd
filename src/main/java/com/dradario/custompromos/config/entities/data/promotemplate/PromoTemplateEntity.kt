/*
 * Adds optional creatives and a type to the base; as a polymorphic class, its concrete subclasses
 * must be registered for JSON decoding.
 */
package com.dradario.custompromos.config.entities.data.promotemplate

import com.dradario.custompromos.config.entities.data.creative.CreativeEntity
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
internal abstract class PromoTemplateEntity : BasePromoTemplateEntity() {

    abstract val creatives: List<CreativeEntity>?

    abstract val type: PromoTemplateTypeEntity

    companion object {
        const val JSON_KEY_CREATIVES = "creatives"
    }
}
