/*
 * Full limit record that adds a LimitTypeEntity type and an integer value to the base fields, and
 * reads resetOnAppUpdate from the "reset_on_update" key.
 */
package com.dradario.custompromos.config.entities.data.limit

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class LimitEntity(
    override val id: String,
    override val name: String,
    override val slug: String,
    val type: LimitTypeEntity,
    val value: Int,
    @SerialName("reset_on_update") val resetOnAppUpdate: Boolean
) : BaseLimitEntity()
