/*
 * Serializable wrapper for the array of gift entries found under the daily_gifts key.
 */
package com.dradario.data.entity.ixrerio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class IxreRioDataEntity(
    @SerialName("daily_gifts") val dailyGifts: Array<IxreRioEntity>
) {
    companion object {}
}
