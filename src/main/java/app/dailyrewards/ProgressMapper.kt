/*
 * Wraps a task count in Default, so 3 becomes Default(3).
 */
package app.dailyrewards

import dailymission2.DailyMissionState

internal object ProgressMapper: (Int) -> DailyMissionState {
    override fun invoke(newTasksCount: Int): DailyMissionState = DailyMissionState.Default(newTasksCount)
}
