/*
 * Lists two onboarding subscription periods, LOW_3_MONTHS and YEARLY, annotated with the
 * IGNORE_CASE name policy.
 */
package com.dradario.data.feature.entity.onboarding

import app.annotations.NameMatch
import com.dradario.custompromos.annotations.model.NamePolicy

@NameMatch(NamePolicy.IGNORE_CASE)
enum class OnBoardingSubscriptionPeriodFeatureEntity {
    LOW_3_MONTHS, YEARLY
}
