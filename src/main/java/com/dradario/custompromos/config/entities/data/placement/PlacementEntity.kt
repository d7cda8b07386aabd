/*
 * Extends the base contract with an event name, optional event parameters and a type tag that
 * concrete placements fix.
 */
package com.dradario.custompromos.config.entities.data.placement

import kotlinx.serialization.Serializable
import promo.config.serialization.PlacementEntitySerializer

/**
 * Serialization of the abstract type is delegated to PlacementEntitySerializer.
 */
@Serializable(with = PlacementEntitySerializer::class)
internal abstract class PlacementEntity : BasePlacementEntity() {

    companion object {
        const val JSON_KEY_EVENT_NAME = "event_name"
        const val JSON_KEY_EVENT_PARAMS = "event_params"
    }

    abstract val eventName: String
    abstract val eventParams: Map<String, String>?
    abstract val type: PlacementTypeEntity
}
