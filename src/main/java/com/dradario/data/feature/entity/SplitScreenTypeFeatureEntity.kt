/*
 * Lists two split screen types, FULLSCREEN and POPUP, annotated with the IGNORE_CASE name policy.
 */
package com.dradario.data.feature.entity

import app.annotations.NameMatch
import com.dradario.custompromos.annotations.model.NamePolicy

@NameMatch(NamePolicy.IGNORE_CASE)
enum class SplitScreenTypeFeatureEntity {
    FULLSCREEN, POPUP
}
