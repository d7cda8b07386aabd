/*
 * A plain template reference holding only id, name and slug, with no creatives or type.
 */
package com.dradario.custompromos.config.entities.data.promotemplate

import kotlinx.serialization.Serializable

@Serializable
internal class PromoTemplateLinkEntity(
    override val id: String,
    override val name: String,
    override val slug: String
) : BasePromoTemplateEntity()
