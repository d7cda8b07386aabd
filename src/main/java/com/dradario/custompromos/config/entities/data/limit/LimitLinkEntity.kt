/*
 * Limit record with only the base id, name and slug, and no type or value.
 */
package com.dradario.custompromos.config.entities.data.limit

import kotlinx.serialization.Serializable

@Serializable
internal class LimitLinkEntity(
    override val id: String,
    override val name: String,
    override val slug: String
) : BaseLimitEntity()
