/*
 * Pairs a fixed task list with a reset date supplied later, giving DailyMissionData(tasks,
 * resetDate).
 */
package app.dailyrewards

import dailymission2.DailyMissionData
import java.util.Date
import task.progress.Task2

internal class ResetDateMapper(private val tasks: List<Task2>): (Date) -> DailyMissionData {
    override fun invoke(resetDate: Date): DailyMissionData = DailyMissionData(tasks, resetDate)
}
