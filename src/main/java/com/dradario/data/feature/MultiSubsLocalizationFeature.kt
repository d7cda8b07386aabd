/*
 * Implements KeyProvider for multisubs_on_boarding_localization and holds two nullable text
 * overrides, one for a price label and one for a paywall button.
 */
package com.dradario.data.feature

import app.promo.config.KeyProvider

import app.annotations.FieldAlias
import app.annotations.FieldFlag

class MultiSubsLocalizationFeature : KeyProvider {
    override val key = "multisubs_on_boarding_localization"

    @FieldAlias("price_text")
    @FieldFlag
    var priceText: String? = null

    @FieldAlias("paywall_button_text")
    @FieldFlag
    var paywallButtonText: String? = null

}
