/*
 * Lists three onboarding audio pack values, and DEFAULT comes first, at ordinal zero.
 */
package com.dradario.data.feature.entity.onboarding

import app.annotations.NameMatch
import com.dradario.custompromos.annotations.model.NamePolicy

@NameMatch(NamePolicy.IGNORE_CASE)
enum class OnBoardingAudioPackFeatureEntity{
    DEFAULT, HAVANA, SENORITA
}
