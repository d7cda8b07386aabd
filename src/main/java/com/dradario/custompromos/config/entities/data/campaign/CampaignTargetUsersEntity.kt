/*
 * Maps the target-user strings to enum constants via @SerialName; note that ALL is written and
 * read as "all_users", not "all".
 */
package com.dradario.custompromos.config.entities.data.campaign

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
internal enum class CampaignTargetUsersEntity {
    @SerialName("with_subscription")
    WITH_SUBSCRIPTION,
    @SerialName("without_subscription")
    WITHOUT_SUBSCRIPTION,
    @SerialName("all_users")
    ALL
}
