/*
 * Serializable daily gift entry pairing an id and a day with its award; equality and hashing look
 * only at the id.
 */
package com.dradario.data.entity.ixrerio

import com.dradario.data.entity.award.AwardEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class IxreRioEntity(
    val id: Int,
    @SerialName("day") val day: Int,
    @SerialName("award") val awardEntity: AwardEntity
) {
    companion object { }

    /**
     * Entries with the same id are equal even if day or award differ, which matches hashCode
     * returning the id.
     */
    override fun equals(other: Any?): Boolean =
        !(other == null || other !is IxreRioEntity) && other.id == this.id

    override fun hashCode(): Int = id
}
