/*
 * Placement settings: a lateinit id, and an enabled flag that defaults to true.
 */
package com.dradario.advt.promo.feature

import app.annotations.FieldAlias
import app.annotations.FieldFlag

open class BaseAdvtFeatureConfig {

    @FieldAlias("id")
    lateinit var id: String

    @FieldAlias("enabled")
    @FieldFlag
    var enabled: Boolean = true
}
