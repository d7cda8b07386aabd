/*
 * Declares an enablable feature keyed by special_offer_on_launch that adds an optional session
 * number read from session_number.
 */
package com.dradario.piano.data.feature.specialoffer

import app.annotations.FieldAlias
import com.dradario.piano.data.feature.EnablableFeature

internal class CommonSpecialOfferOnLaunchFeature : EnablableFeature() {

    override val key = KEY

    @FieldAlias("session_number")
    var sessionNumber: Int? = null

    companion object {
        const val KEY = "special_offer_on_launch"
    }
}
