package com.dradario.sellator.client

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response of subscribe status call:
 *
 * @property success true if request passed without errors
 * @property subscribed true if user subscribed
 * @property error optional message about request error ([success] == false)
 */
@Serializable
internal data class SubscribedStatusResponse(
    @SerialName("status")
    val success: Boolean,
    val subscribed: Boolean = false,
    val error: String? = null
)
