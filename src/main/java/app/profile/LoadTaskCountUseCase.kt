/*
 * Counts the completed tasks in the exercise store and reports that count as a task progress
 * analytics event. Run takes no real input and yields only the outcome of the analytics send.
 */
package app.profile

import analytics10.TaskProgressEvent
import app.analytics.usecase.SendAnalyticsUseCase
import app.either.Either
import app.flow.pipeline.getOrNull
import app.preferences2.BaseUseCase2
import app.repository.ExerciseStore
import com.dradario.piano.domain.exception.Failure
import task.progress.Task2.TaskState

class LoadTaskCountUseCase(
    private val taskRepository: ExerciseStore,
    private val sendAnalytics: SendAnalyticsUseCase
) : BaseUseCase2<Unit, Unit>() {

    override suspend fun run(input: Unit): Either<Failure, Unit> = fetchTaskCount()

    private suspend fun fetchTaskCount(): Either<Failure, Unit> {
        // A failure from the count lookup is not returned from here; only the analytics send's
        // result is.
        val completedTasks = taskRepository.countTasksByState(TaskState.COMPLETED).getOrNull()
        return sendAnalytics.execute(TaskProgressEvent(completedTasks))
    }
}
