/*
 * Config entry under key amplitude holding one flag, isEnabled, which starts as false.
 */
package com.dradario.piano.data.feature

import app.annotations.FieldAlias
import app.promo.config.KeyProvider

class CommonAmplitudeFeature : KeyProvider {
    override val key: String = "amplitude"

    @FieldAlias("is_enabled")
    var isEnabled: Boolean = false
}
