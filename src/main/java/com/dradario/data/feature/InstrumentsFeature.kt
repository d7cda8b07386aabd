/*
 * Implements KeyProvider for instruments with a single segment string that defaults to empty
 * rather than null.
 */
package com.dradario.data.feature

import app.promo.config.KeyProvider

import app.annotations.FieldAlias
import app.annotations.FieldFlag

class InstrumentsFeature : KeyProvider {
    override val key = "instruments"

    @FieldAlias("segment")
    @FieldFlag
    var segment: String = ""

}
