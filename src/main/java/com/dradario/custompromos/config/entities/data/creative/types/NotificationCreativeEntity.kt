/*
 * Decodes a notification-alert creative: id, name, slug and language under CreativeEntity's shared
 * keys, then title, body and close-button texts under literal keys. All are required, so a missing
 * text fails decoding.
 */
package com.dradario.custompromos.config.entities.data.creative.types

import com.dradario.custompromos.config.entities.data.creative.CreativeEntity
import com.dradario.custompromos.config.entities.data.creative.CreativeTypeEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An alert with a close button only.
 */
@Serializable
@SerialName(CreativeTypeEntity.JSON_VALUE_NOTIFICATION_ALERT)
internal class NotificationCreativeEntity(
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
    @SerialName("close_button_text")
    val closeButtonText: String
) : CreativeEntity() {
    /**
     * Computed and not serialized; it must match the class's serial name.
     */
    override val type: CreativeTypeEntity
        get() = CreativeTypeEntity.NOTIFICATION_ALERT
}
