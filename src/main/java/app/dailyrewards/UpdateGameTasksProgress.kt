package app.dailyrewards

import app.either.Either
import app.flow.pipeline.firstFailure
import app.flow.pipeline.successUnit
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure
import task.progress.Task2

/**
 * Moves the daily tasks on after a finished song: one more song played, the stars it earned, and
 * one more maestro song when the maximum score was reached.
 */
class UpdateGameTasksProgress(
    private val progressTasks: ProgressTasksUseCase
) : BaseUseCase2<UpdateGameTasksProgress.Params, Unit>() {

    class Params(val starsCount: Int, val isMaxScoreReached: Boolean)

    override suspend fun run(input: Params): Either<Failure, Unit> = listOf(
        progressTasks.run(ProgressTasksUseCase.TaskRequest(Task2.TaskType.SONGS, 1)),
        progressTasks.run(ProgressTasksUseCase.TaskRequest(Task2.TaskType.STARS, input.starsCount)),
        if (input.isMaxScoreReached) {
            progressTasks.run(ProgressTasksUseCase.TaskRequest(Task2.TaskType.MAESTRO, 1))
        } else {
            successUnit
        }
    ).firstFailure()
}
