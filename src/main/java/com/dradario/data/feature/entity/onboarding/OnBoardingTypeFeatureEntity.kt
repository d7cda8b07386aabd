/*
 * Lists four onboarding types, one video value and three interactive variants, annotated with the
 * IGNORE_CASE name policy.
 */
package com.dradario.data.feature.entity.onboarding

import app.annotations.NameMatch
import com.dradario.custompromos.annotations.model.NamePolicy

@NameMatch(NamePolicy.IGNORE_CASE)
enum class OnBoardingTypeFeatureEntity {
    FANCY_VIDEO, INTERACTIVE_FREE, INTERACTIVE_PAID, INTERACTIVE_SELLATOR
}
