/*
 * Supplies the fixed task-list-loading failure as a no-argument function object.
 */
package app.achievement

import com.dradario.domain.exception.TasksFailure

object TaskListFailureProvider: () -> TasksFailure {
    override fun invoke() = TasksFailure.GettingTaskListItemsFailure
}
