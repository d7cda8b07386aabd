/*
 * Lists the campaign kinds; with no @SerialName, the default enum serializer writes and reads the
 * upper-case constant names such as "CROSS_PROMO".
 */
package com.dradario.custompromos.config.entities.data.campaign

import kotlinx.serialization.Serializable

@Serializable
internal enum class CampaignTypeEntity {

    INTERSTITIAL,
    EXTERNAL,
    CROSS_PROMO,
    SUBSCRIPTION,
    RATE_REQUEST_CUSTOM,
    RATE_REQUEST_NATIVE,
    CUSTOM,
    NOTIFICATION;

    companion object {
        /**
         * These lowercase values are not bound to the entries, so pairing one with its entry must
         * be done explicitly.
         */
        const val JSON_VALUE_INTERSTITIAL = "interstitial"
        const val JSON_VALUE_EXTERNAL = "external"
        const val JSON_VALUE_CROSS_PROMO = "cross_promo"
        const val JSON_VALUE_SUBSCRIPTION = "subscription"
        const val JSON_VALUE_RATE_REQUEST_CUSTOM = "rate_request_custom"
        const val JSON_VALUE_RATE_REQUEST_NATIVE = "rate_request_native"
        const val JSON_VALUE_CUSTOM = "custom"
        const val JSON_VALUE_NOTIFICATION = "notification"
    }

}
