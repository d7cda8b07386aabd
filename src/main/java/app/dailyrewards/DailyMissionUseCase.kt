/*
 * Picks the daily mission state to show. Checking daily missions comes first: if that gives false,
 * the result is Idle. If it gives true, tasks in CONDITION_FULFILLED are counted, and any such
 * task yields Empty. Only when there are none does the not-started count become Default(count).
 * Each Left is returned at once.
 */
package app.dailyrewards

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import app.preferences2.BaseUseCase2
import app.repository.ExerciseStore
import dailymission2.DailyMissionState
import task.progress.Task2
import com.dradario.piano.domain.exception.Failure

class DailyMissionUseCase(private val repository: UpdateDailyMissionsUseCase,
                          private val taskRepository: ExerciseStore,
                          private val scheduler: CountNotStartedTasksUseCase):
    BaseUseCase2<Unit, DailyMissionState>() {

    override suspend fun run(input: Unit): Either<Failure, DailyMissionState> {
        return obtainTasks()
    }

    private suspend fun loadProgress(): Either<Failure, DailyMissionState> =
        scheduler.executeOrDefault().map(ProgressMapper)

    private suspend fun checkFulfilledTasks(): Either<Failure, DailyMissionState> =
        taskRepository.countTasksByState(Task2.TaskState.CONDITION_FULFILLED).flatMapSuspending {
            // For example, one fulfilled task gives Empty even when not-started tasks remain.
            if (it > 0) Either.Right(DailyMissionState.Empty) else loadProgress()
        }

    private suspend fun obtainTasks(): Either<Failure, DailyMissionState> =
        repository.executeOrDefault().flatMapSuspending {
            if (it) checkFulfilledTasks() else Either.Right(DailyMissionState.Idle)
        }
}
