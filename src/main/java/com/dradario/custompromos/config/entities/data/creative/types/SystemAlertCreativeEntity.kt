/*
 * Decodes a system-alert creative: the four shared creative fields, then title, body,
 * action-button and close-button texts under literal keys. Every field is required, so an absent
 * text fails decoding with a SerializationException.
 */
package com.dradario.custompromos.config.entities.data.creative.types

import com.dradario.custompromos.config.entities.data.creative.CreativeEntity
import com.dradario.custompromos.config.entities.data.creative.CreativeTypeEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An alert with an action button and a close button.
 */
@Serializable
@SerialName(CreativeTypeEntity.JSON_VALUE_SYSTEM_ALERT)
internal class SystemAlertCreativeEntity(
    @SerialName(CreativeEntity.JSON_KEY_ID)
    override val id: String,
    @SerialName(CreativeEntity.JSON_KEY_NAME)
    override val name: String,
    @SerialName(CreativeEntity.JSON_KEY_SLUG)
    override val slug: String,
    @SerialName(CreativeEntity.JSON_KEY_LANGUAGE)
    override val language: String,

    @SerialName("title_text")
    val titleText: String,
    @SerialName("body_text")
    val bodyText: String,
    @SerialName("action_button_text")
    val actionButtonText: String,
    @SerialName("close_button_text")
    val closeButtonText: String
) : CreativeEntity() {
    override val type: CreativeTypeEntity
        get() = CreativeTypeEntity.SYSTEM_ALERT
}
