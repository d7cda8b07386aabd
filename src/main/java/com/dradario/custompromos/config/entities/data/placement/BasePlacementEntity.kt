/*
 * Shared id, name and slug contract for placements and placement links.
 */
package com.dradario.custompromos.config.entities.data.placement

import kotlinx.serialization.Serializable

@Serializable
internal abstract class BasePlacementEntity {

    /**
     * Key strings equal the property names, which are the default serial names.
     */
    companion object {
        const val JSON_KEY_ID = "id"
        const val JSON_KEY_NAME = "name"
        const val JSON_KEY_SLUG = "slug"
    }

    abstract val id: String
    abstract val name: String
    abstract val slug: String
}
