/*
 * Concrete serializable segment that supplies the id, name and slug the base requires.
 */
package com.dradario.custompromos.config.entities.data.segment

import kotlinx.serialization.Serializable

@Serializable
internal class SegmentEntity(
    override val id: String,
    override val name: String,
    override val slug: String
) : BaseSegmentEntity()
