/*
 * Sealed daily mission failures with two data-free cases: undefined reset time and failed reset.
 */
package com.dradario.domain.exception

import com.dradario.piano.domain.exception.Failure

sealed class DailyMissionFailure : Failure.FeatureFailure() {

    object UndefinedDailyMissionResetTimeFailure : DailyMissionFailure()

    object ResettingDailyMissionFailure : DailyMissionFailure()

}
