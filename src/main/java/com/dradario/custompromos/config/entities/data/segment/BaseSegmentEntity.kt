/*
 * Declares the serializable abstract base for segment entities: each subclass supplies id, name
 * and slug, and the companion holds the matching JSON key names.
 */
package com.dradario.custompromos.config.entities.data.segment

import kotlinx.serialization.Serializable

/**
 * Base of the segment entities, serialized polymorphically.
 */
@Serializable
internal abstract class BaseSegmentEntity {
    abstract val id: String
    abstract val name: String
    abstract val slug: String

    companion object {
        const val JSON_KEY_SLUG = "slug"
        const val JSON_KEY_NAME = "name"
        const val JSON_KEY_ID = "id"
    }
}
