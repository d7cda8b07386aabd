/*
 * Config entry under key sellator with one flag aliased enabled, starting false; KEY names the key
 * without an instance.
 */
package com.dradario.piano.data.feature

import app.annotations.FieldAlias
import app.promo.config.KeyProvider

class CommonSellatorEnabledFeature : KeyProvider {
    companion object {
        const val KEY = "sellator"
    }

    override val key: String = KEY

    @FieldAlias("enabled")
    var isEnabled: Boolean = false
}
