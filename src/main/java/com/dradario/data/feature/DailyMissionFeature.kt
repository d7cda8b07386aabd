/*
 * Holds the values for the daily_mission key: a segment string and two task counts. These default
 * to an empty string and zero rather than null, so an unset count reads the same as zero.
 */
package com.dradario.data.feature

import com.dradario.piano.data.feature.EnablableFeature

import app.annotations.FieldAlias
import app.annotations.FieldFlag

class DailyMissionFeature : EnablableFeature() {
    override val key = "daily_mission"

    @FieldAlias("segment")
    @FieldFlag
    var segment: String = ""

    @FieldAlias("daily_tasks_count")
    @FieldFlag
    var dailyTasksCount: Int = 0

    @FieldAlias("lifetime_tasks_count")
    @FieldFlag
    var lifetimeTasksCount: Int = 0

}
