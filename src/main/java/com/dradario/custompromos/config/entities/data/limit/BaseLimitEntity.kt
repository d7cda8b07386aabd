/*
 * Serializable base for limit records: every subclass must supply the id, name and slug strings.
 */
package com.dradario.custompromos.config.entities.data.limit

import kotlinx.serialization.Serializable

@Serializable
internal abstract class BaseLimitEntity {

    abstract val id: String

    abstract val name: String

    abstract val slug: String

    companion object {
        const val JSON_KEY_ID = "id"
        const val JSON_KEY_NAME = "name"
        const val JSON_KEY_SLUG = "slug"
    }
}
