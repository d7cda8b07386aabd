package com.dradario.custompromos.config.entities.data.placement

/**
 * Which placement subtype an entity is: fixed event numbers or a repeating step.
 */
internal enum class PlacementTypeEntity {
    FIXED_SET,
    REPEATED
}
