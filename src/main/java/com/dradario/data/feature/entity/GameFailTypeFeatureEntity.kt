/*
 * Lists two fail types, OLD and NEW, annotated with the IGNORE_CASE name policy.
 */
package com.dradario.data.feature.entity

import app.annotations.NameMatch
import com.dradario.custompromos.annotations.model.NamePolicy

@NameMatch(NamePolicy.IGNORE_CASE)
enum class GameFailTypeFeatureEntity {
    OLD, NEW
}
