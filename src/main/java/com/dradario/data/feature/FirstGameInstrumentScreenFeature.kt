/*
 * Binds EnablableFeature to first_game_instrument_screen; the companion constant lets other code
 * name that key without an instance.
 */
package com.dradario.data.feature

import com.dradario.piano.data.feature.EnablableFeature

class FirstGameInstrumentScreenFeature : EnablableFeature() {
    companion object {
        const val KEY = "first_game_instrument_screen"
    }

    override val key = KEY
}
