/*
 * Lists the kinds a limit can have; the lowercase serial names, such as "impressions" or
 * "frequency", are the strings matched when a LimitEntity's type is decoded.
 */
package com.dradario.custompromos.config.entities.data.limit

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class LimitTypeEntity {
    @SerialName("impressions")
    IMPRESSIONS,
    @SerialName("accepts")
    ACCEPTS,
    @SerialName("declines")
    DECLINES,
    @SerialName("frequency")
    FREQUENCY
}
