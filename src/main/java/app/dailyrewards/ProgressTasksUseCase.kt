package app.dailyrewards

import com.dradario.domain.exception.TasksFailure
import com.dradario.piano.domain.exception.Failure
import app.either.Either
import app.flowutil.CategoryList
import app.flow.pipeline.anySuccessOrFailure
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.successUnit
import app.flow.pipeline.isSuccess
import app.repository.ExerciseStore
import task.progress.Task2
import app.preferences2.BaseUseCase2
import app.util.toNonEmptyListOrNull
import app.util.toNonEmptySet

class ProgressTasksUseCase(
    private val taskRepository: ExerciseStore,
    private val updateTasksStateUseCase: UpdateTasksStateUseCase,
    private val saveTaskProgressAsync: SaveTaskProgressAsync
) : BaseUseCase2<ProgressTasksUseCase.TaskRequest, Unit>() {

    class TaskRequest(
        val taskType: Task2.TaskType,
        val count: Int
    )

    /**
     * An empty category list counts as success and leaves the store untouched.
     */
    override suspend fun run(request: TaskRequest): Either<Failure, Unit> =
        taskRepository.getTasksByType(request.taskType)
            .flatMapSuspending { categoryList ->
                categoryList.toNonEmptyListOrNull()?.progressTasks(request.count) ?: successUnit
            }

    /** Advances the progress of the tasks and marks those whose condition is fulfilled. */
    private suspend fun CategoryList<Task2>.progressTasks(progress: Int): Either<Failure, Unit> {
        // Every task of the type gets the new progress, but only those whose condition holds at
        // this value are marked fulfilled.
        val fulfilledTasks = filter { it.progressCondition.isSatisfiedBy(progress) }
        val setExcYes = taskRepository.setTasksProgress(
            map { it.id }.toSet().toNonEmptySet(),
            progress
        )
        // With no fulfilled tasks this returns success without a store call.
        val updateTasks = updateTasksStateUseCase.run(
            UpdateTasksStateUseCase.TasksStateRequest(fulfilledTasks, Task2.TaskState.CONDITION_FULFILLED)
        )
        val results = listOf(setExcYes, updateTasks)
        // Progress is saved once if either step succeeded, so a partial update is still kept.
        if (results.any(Either<*, *>::isSuccess)) {
            saveTaskProgressAsync()
        }
        return anySuccessOrFailure(results) { TasksFailure.UpdatingProgressFailure }
    }
}
