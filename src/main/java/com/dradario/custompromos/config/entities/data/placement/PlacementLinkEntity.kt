/*
 * Lightweight placement reference carrying only id, name and slug, with no event data or type.
 */
package com.dradario.custompromos.config.entities.data.placement

import kotlinx.serialization.Serializable

@Serializable
internal class PlacementLinkEntity(
    override val id: String,
    override val name: String,
    override val slug: String
) : BasePlacementEntity()
