/*
 * Asks the exercise store for tasks of the DAILY period with a limit of 5, and returns its Either
 * unchanged: either a Failure or a possibly null list.
 */
package tasks

import app.preferences2.BaseUseCase
import app.repository.ExerciseStore
import app.either.Either
import com.dradario.piano.domain.exception.Failure
import task.progress.Task2 as Task

class TaskRunner(private val taskRepository: ExerciseStore) : BaseUseCase<Unit, List<Task>?>() {

    override suspend fun run(input: Unit): Either<Failure, List<Task>?> {
        return taskRepository.getTasksByPeriod(Task.TaskPeriod.DAILY, LIMIT)
    }

    companion object {

        private const val LIMIT = 5
    }
}
