/*
 * Carries platform, app, locale and device details plus user properties as one serializable
 * object.
 */
package com.dradario.custompromos.config.entities.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Four properties are written under SerialName keys. userPropertiesJson accepts any JsonElement,
 * unlike the nine required strings.
 */
@Serializable
class ConfigRequestEntity(
    val platform: String,
    @SerialName("userID")
    val userId: String,
    val osVersion: String,
    val appVersion: String,
    @SerialName("initialVersion")
    val initialAppVersion: String,
    val language: String,
    val region: String,
    @SerialName("device")
    val deviceType: String,
    val deviceModel: String,
    @SerialName("properties")
    val userPropertiesJson: JsonElement
)
