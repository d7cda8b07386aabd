/*
 * Three states: Idle and Empty carry nothing, while Default carries a new-task count.
 */
package dailymission2

sealed class DailyMissionState {
    object Idle : DailyMissionState()
    object Empty : DailyMissionState()
    data class Default(val newTasksCount: Int) : DailyMissionState()
}
