/*
 * Describes the special offer's SKU, optional purchase button text and close-button opacity; it
 * implements KeyProvider directly instead of extending EnablableFeature.
 */
package com.dradario.piano.data.feature.specialoffer

import app.annotations.FieldAlias
import app.annotations.FieldFlag
import app.promo.config.KeyProvider

internal class CommonSpecialOfferSkuFeature : KeyProvider {
    override val key = KEY

    /**
     * Has no default, so reading it before assignment throws.
     */
    @FieldAlias("sku")
    lateinit var sku: String

    @FieldFlag
    @FieldAlias("purchase_button_text")
    var purchaseButtonText: String? = null

    @FieldFlag
    @FieldAlias("close_button_opacity")
    var closeButtonOpacity: Float? = null

    companion object {
        const val KEY = "special_offer_sku"
    }
}
