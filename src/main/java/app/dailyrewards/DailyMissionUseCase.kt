package app.dailyrewards

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import app.preferences2.BaseUseCase2
import app.repository.ExerciseStore
import dailymission2.DailyMissionState
import task.progress.Task2

class DailyMissionUseCase(private val repository: UpdateDailyMissionsUseCase,
                          private val taskRepository: ExerciseStore,
                          private val scheduler: OnBoardingController):
    BaseUseCase2<Unit, Either<Throwable, DailyMissionState>>() {

    override suspend fun run(input: Unit): Either<Throwable, DailyMissionState> {
        return obtainTasks()
    }

    private suspend fun loadProgress(): Either<Throwable, DailyMissionState> =
        scheduler.executeOrDefault() map ProgressMapper

    /**
     * Any task whose condition is fulfilled wins: the state is Empty and progress is never loaded.
     */
    private suspend fun checkFulfilledTasks(): Either<Throwable, DailyMissionState> =
        taskRepository.getExercisesByState(Task2.State.CONDITION_FULFILLED).flatMapSuspending {
            if (it > 0) Either.Right(DailyMissionState.Empty) else loadProgress()
        }

    /**
     * When the flag is false, the state is Idle and no task state is checked.
     */
    private suspend fun obtainTasks(): Either<Throwable, DailyMissionState> =
        repository.executeOrDefault().flatMapSuspending {
            if (it) checkFulfilledTasks() else Either.Right(DailyMissionState.Idle)
        }
}
