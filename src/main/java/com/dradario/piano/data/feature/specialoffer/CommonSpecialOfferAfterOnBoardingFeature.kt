/*
 * Declares an enablable feature keyed by special_offer_after_on_boarding that adds no fields of
 * its own.
 */
package com.dradario.piano.data.feature.specialoffer

import com.dradario.piano.data.feature.EnablableFeature

internal class CommonSpecialOfferAfterOnBoardingFeature : EnablableFeature() {

    override val key = KEY

    companion object {
        const val KEY = "special_offer_after_on_boarding"
    }
}
