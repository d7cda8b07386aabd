/*
 * Models a notification-kind promo template for kotlinx.serialization. When it is decoded
 * polymorphically as a PromoTemplateEntity, the discriminator value "notification" selects this
 * class, and each constructor field reads the JSON key of the same name.
 */
package com.dradario.custompromos.config.entities.data.promotemplate.types

import com.dradario.custompromos.config.entities.data.creative.CreativeEntity
import com.dradario.custompromos.config.entities.data.promotemplate.PromoTemplateEntity
import com.dradario.custompromos.config.entities.data.promotemplate.PromoTemplateTypeEntity
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("notification")
internal class NotificationPromoTemplateEntity(
    @SerialName("id")
    override val id: String,
    @SerialName("name")
    override val name: String,
    @SerialName("slug")
    override val slug: String,
    @SerialName("creatives")
    override val creatives: List<@Contextual CreativeEntity>?
) : PromoTemplateEntity() {
    /**
     * The getter has no backing field, so the type is never read from or written to JSON and
     * always reports NOTIFICATION.
     */
    override val type: PromoTemplateTypeEntity
        get() = PromoTemplateTypeEntity.NOTIFICATION
}
