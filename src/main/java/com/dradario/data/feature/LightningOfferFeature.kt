/*
 * Implements KeyProvider for lightning_offer with one product id that stays an empty string until
 * assigned.
 */
package com.dradario.data.feature

import app.promo.config.KeyProvider

import app.annotations.FieldAlias
import app.annotations.FieldFlag

class LightningOfferFeature : KeyProvider {
    override val key = "lightning_offer"

    @FieldAlias("sku")
    @FieldFlag
    var sku: String = ""

}
