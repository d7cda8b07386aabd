/*
 * Writes one state for a set of task ids through the store and runs the award handler when that
 * write succeeds. A request can be built from ids or from tasks, whose ids are gathered into a
 * set.
 */
package app.dailyrewards

import com.dradario.piano.domain.exception.Failure
import app.either.Either
import app.flow.pipeline.successUnit
import app.flow.pipeline.peekSuccess
import app.repository.ExerciseStore
import task.progress.Task2
import task.progress.Task2.TaskState
import app.preferences2.BaseUseCase2
import app.util.toNonEmptySetOrNull

class UpdateTasksStateUseCase(
    private val taskRepository: ExerciseStore,
    private val saveTaskProgressAsync: TaskUpdatedAwardHandler
) : BaseUseCase2<UpdateTasksStateUseCase.TasksStateRequest, Unit>() {

    override suspend fun run(request: TasksStateRequest): Either<Failure, Unit> {
        // An empty id set returns success at once, with no store call and no handler run.
        return (request.taskIds.toNonEmptySetOrNull() ?: return successUnit)
            .let { ids ->
                val result = taskRepository.setTasksState(ids, request.state)
                // The store result is returned unchanged whether or not the handler ran.
                result.peekSuccess { saveTaskProgressAsync.execute() }
                result
            }
    }

    class TasksStateRequest {

        val taskIds: Set<Int>
        val state: TaskState

        constructor(taskIds: Set<Int>, state: TaskState) {
            this.taskIds = taskIds
            this.state = state
        }

        /**
         * Tasks sharing an id collapse into one entry.
         */
        constructor(tasks: Collection<Task2>, state: TaskState) {
            this.taskIds = tasks.map { it.id }.toSet()
            this.state = state
        }
    }
}
