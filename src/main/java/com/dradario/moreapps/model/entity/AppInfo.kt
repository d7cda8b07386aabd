package com.dradario.moreapps.model.entity

import app.annotations.FieldAlias
import app.annotations.FieldFlag
import java.io.Serializable

/** A model entity with fields corresponding to app info. */
data class AppInfo @JvmOverloads constructor(
    @field:FieldAlias("appName") var appName: String = "",
    @field:FieldAlias("hideFreeRibbon") @field:FieldFlag var hideFreeRibbon: Boolean = false,
    @field:FieldAlias("free") @field:FieldFlag var free: Boolean = true,
    @field:FieldAlias("new") @field:FieldFlag var new: Boolean = false,
    @field:FieldAlias("active") @field:FieldFlag var active: Boolean = true,
    @field:FieldAlias("appDescription") var appDescription: String = "",
    @field:FieldAlias("back_landscape_image_url") @field:FieldFlag var backLandImageUrl: String = "",
    @field:FieldAlias("back_portrait_image_url") @field:FieldFlag var backPortImageUrl: String = "",
    @field:FieldAlias("icon_image_url") @field:FieldFlag var iconImageUrl: String = "",
    @field:FieldAlias("appId") var appId: String = "",
    @field:FieldAlias("title") var title: String = "",
    @field:FieldAlias("link_to_app") var linkToApp: String = "",
    @field:FieldAlias("product_id") @field:FieldFlag var productId: String = ""
) : Serializable
