/*
 * Abstract base for template entities, declaring the id, name and slug that each serializable
 * subclass must supply.
 */
package com.dradario.custompromos.config.entities.data.promotemplate

import kotlinx.serialization.Serializable

@Serializable
internal abstract class BasePromoTemplateEntity {

    abstract val id: String

    abstract val name: String

    abstract val slug: String

    companion object {
        const val JSON_KEY_ID = "id"
        const val JSON_KEY_NAME = "name"
        const val JSON_KEY_SLUG = "slug"
    }
}
