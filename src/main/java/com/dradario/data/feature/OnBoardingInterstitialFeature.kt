/*
 * Implements KeyProvider for on_boarding_interstitial with a single Boolean that defaults to false
 * and, unlike most properties here, has no FieldFlag.
 */
package com.dradario.data.feature

import app.promo.config.KeyProvider

import app.annotations.FieldAlias

class OnBoardingInterstitialFeature : KeyProvider {
    companion object {
        const val KEY = "on_boarding_interstitial"
    }

    override val key = KEY

    @FieldAlias("show_interstitial_instead_of_on_boarding")
    var showInterstitialInsteadOfOnBoarding = false

}
