/*
 * Enumerates the two template kinds, with companion constants holding their lowercase JSON string
 * forms.
 */
package com.dradario.custompromos.config.entities.data.promotemplate

import kotlinx.serialization.Serializable

@Serializable
internal enum class PromoTemplateTypeEntity {

    PROMO,

    NOTIFICATION;

    companion object {
        const val JSON_VALUE_PROMO = "promo"
        const val JSON_VALUE_NOTIFICATION = "notification"
    }
}
