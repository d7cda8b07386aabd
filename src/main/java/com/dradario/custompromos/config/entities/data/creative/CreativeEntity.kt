/*
 * Serializable base for promo creatives; subclasses map the shared fields to these JSON key
 * constants and report their kind through type.
 */
package com.dradario.custompromos.config.entities.data.creative

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
internal abstract class CreativeEntity {
    /**
     * Subclasses implement this as a getter without a backing field, so it is not written to or
     * read from JSON.
     */
    abstract val type: CreativeTypeEntity
    abstract val id: String
    abstract val name: String
    abstract val slug: String
    abstract val language: String

    companion object {
        const val JSON_KEY_ID = "id"
        const val JSON_KEY_NAME = "name"
        const val JSON_KEY_SLUG = "slug"
        const val JSON_KEY_LANGUAGE = "language"
    }
}
