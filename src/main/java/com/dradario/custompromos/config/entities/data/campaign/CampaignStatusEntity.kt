/*
 * Maps the lowercase campaign status strings to enum constants via @SerialName; other spellings
 * match no entry.
 */
package com.dradario.custompromos.config.entities.data.campaign

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
internal enum class CampaignStatusEntity {
    @SerialName("running")
    RUNNING,
    @SerialName("suspended")
    SUSPENDED,
    @SerialName("archived")
    ARCHIVED
}
