/*
 * Configures a mode with an enabled switch and two optional durations in seconds.
 */
package com.dradario.data.feature.entity

import app.annotations.FieldAlias
import app.annotations.FieldFlag

class ImmortalModeFeatureEntity {

    /**
     * Starts as true, unlike the two durations, which stay null until they are set.
     */
    @FieldAlias("is_enabled")
    var isEnabled = true

    @FieldFlag
    @FieldAlias("duration_in_sec_after_fail")
    var modeDurationInSecAfterFail: Float? = null

    @FieldFlag
    @FieldAlias("duration_in_sec_after_respawn")
    var modeDurationInSecAfterRespawn: Float? = null

}
