/*
 * Placement that pairs its event name and optional parameters with a list of integer event
 * numbers.
 */
package com.dradario.custompromos.config.entities.data.placement.types

import com.dradario.custompromos.config.entities.data.placement.PlacementEntity
import com.dradario.custompromos.config.entities.data.placement.PlacementTypeEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Event parameters default to null, so their key may be absent, while event_numbers has no default
 * and must be present.
 */
@Serializable
internal class FixedSetPlacementEntity(
    override val id: String,
    override val name: String,
    override val slug: String,

    @SerialName(JSON_KEY_EVENT_NAME)
    override val eventName: String,

    @SerialName(JSON_KEY_EVENT_PARAMS)
    override val eventParams: Map<String, String>? = null,

    @SerialName(JSON_KEY_EVENT_NUMBERS)
    val eventNumbers: List<Int>
) : PlacementEntity() {

    companion object {
        const val JSON_KEY_EVENT_NUMBERS = "event_numbers"
    }

    /**
     * The type is computed rather than stored, so it is never serialized.
     */
    override val type: PlacementTypeEntity get() = PlacementTypeEntity.FIXED_SET
}
