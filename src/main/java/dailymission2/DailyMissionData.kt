/*
 * Pairs a list of Task2 items with a reset Date that may be null.
 */
package dailymission2

import task.progress.Task2
import java.util.Date

data class DailyMissionData(val tasks: List<Task2>, val dailyMissionResetDate: Date?)
