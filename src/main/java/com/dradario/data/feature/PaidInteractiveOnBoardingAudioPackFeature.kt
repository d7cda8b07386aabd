/*
 * Implements KeyProvider for paid_interactive_on_boarding_audio_pack with one nullable audio pack
 * entity; the companion constant lets other code name the key without an instance.
 */
package com.dradario.data.feature

import app.promo.config.KeyProvider

import com.dradario.data.feature.entity.onboarding.PaidInteractiveOnBoardingAudioPackFeatureEntity

import app.annotations.FieldAlias
import app.annotations.FieldFlag

class PaidInteractiveOnBoardingAudioPackFeature : KeyProvider {
    companion object {
        const val KEY = "paid_interactive_on_boarding_audio_pack"
    }

    override val key = KEY

    @FieldAlias("audio_pack")
    @FieldFlag
    var audioPack: PaidInteractiveOnBoardingAudioPackFeatureEntity? = null

}
