package app.dailyrewards

import app.repository.ExerciseStore
import app.preferences2.BaseUseCase2

class ResetTasksUseCase(
    private val taskRepository: ExerciseStore
) : BaseUseCase2<Unit, Unit>() {

    /**
     * The store's load result is returned unchanged to the caller.
     */
    override suspend fun run(input: Unit) = taskRepository.clearTasks()
}
