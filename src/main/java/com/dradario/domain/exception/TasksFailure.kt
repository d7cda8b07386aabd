/*
 * A closed hierarchy of task failures under DailyMissionFailure, so a `when` on TasksFailure must
 * handle every case, with mapping failures grouped under their own sealed subtype.
 */
package com.dradario.domain.exception

import task.progress.Task2 as Task

sealed class TasksFailure : DailyMissionFailure() {
    object GettingCurrentTasksFailure : TasksFailure()
    object GettingTaskListItemsFailure : TasksFailure()
    /**
     * Carries the task state that made the list items illegal.
     */
    data class IllegalTaskListItemsFailure(val taskState: Task.TaskState) : TasksFailure()
    object UpdatingProgressFailure : TasksFailure()
    object UpdatingGameTasksProgressFailure : TasksFailure()

    sealed class MappingFailure : TasksFailure() {
        object AllTasksNotMappedFailure : MappingFailure()
        data class IllegalCurrentValueFailure(val currentValue: String?) : MappingFailure()
        data class UnknownTaskType(val taskTypeName: String) : MappingFailure()
        object UndefinedTaskState : MappingFailure()
    }
}
