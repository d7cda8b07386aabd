/*
 * Image banner creative: decoding JSON whose discriminator is image_banner builds this class from
 * the shared fields plus a url, which is stored as bannerImageUrl.
 */
package com.dradario.custompromos.config.entities.data.creative.types

import com.dradario.custompromos.config.entities.data.creative.CreativeEntity
import com.dradario.custompromos.config.entities.data.creative.CreativeTypeEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(CreativeTypeEntity.JSON_VALUE_IMAGE_BANNER)
internal class BannerCreativeEntity(
    @SerialName(CreativeEntity.JSON_KEY_ID)
    override val id: String,
    @SerialName(CreativeEntity.JSON_KEY_NAME)
    override val name: String,
    @SerialName(CreativeEntity.JSON_KEY_SLUG)
    override val slug: String,
    @SerialName(CreativeEntity.JSON_KEY_LANGUAGE)
    override val language: String,

    @SerialName("url")
    val bannerImageUrl: String
) : CreativeEntity() {
    override val type: CreativeTypeEntity
        get() = CreativeTypeEntity.IMAGE_BANNER
}
