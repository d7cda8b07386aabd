/*
 * Enable-flag entry under key unsubscribe_offer; sku is lateinit, so reading it before assignment
 * throws.
 */
package com.dradario.piano.data.feature

import app.annotations.FieldAlias

class CommonUnsubscribeOfferFeature : EnablableFeature() {
    override val key: String
        get() = "unsubscribe_offer"

    @FieldAlias("sku")
    lateinit var sku: String
}
