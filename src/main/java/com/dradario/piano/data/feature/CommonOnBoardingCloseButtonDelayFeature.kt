/*
 * Config entry with two millisecond delays, aliased paid_delay_millis and organic_delay_millis,
 * both starting at 0; KEY lets other code name the key without an instance.
 */
package com.dradario.piano.data.feature

import app.annotations.FieldAlias
import app.promo.config.KeyProvider

class CommonOnBoardingCloseButtonDelayFeature : KeyProvider {
    companion object {
        const val KEY = "on_boarding_close_button_delay"
    }

    override val key: String = KEY

    @FieldAlias("paid_delay_millis")
    var paidDelayMillis: Long = 0

    @FieldAlias("organic_delay_millis")
    var organicDelayMillis: Long = 0
}
