package tasks

import app.preferences2.BaseUseCase
import app.repository.ExerciseStore

/**
 * A null result from the store is passed through to callers as is.
 */
class TaskRunner(private val taskRepository: ExerciseStore) : BaseUseCase<Unit, List<Task>?>() {

    override suspend fun run(input: Unit): List<Task>? {
        // LIMIT is 5.
        return taskRepository.getExercisesN(LIMIT)
    }

    companion object {

        private const val LIMIT = 5
    }
}
