/*
 * Defines two lock kinds, REWARDED and PREMIUM, under a case-ignoring name policy.
 */
package com.dradario.piano.data.feature.entity

import app.annotations.NameMatch
import com.dradario.custompromos.annotations.model.NamePolicy

@NameMatch(NamePolicy.IGNORE_CASE)
enum class LockedSongLockTypeFeatureEntity {
    REWARDED,
    PREMIUM;
}
