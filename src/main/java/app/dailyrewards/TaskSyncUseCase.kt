/*
 * Resets the exercises, then syncs them for the segment read from the counter store, and notifies
 * listeners on the sync channel. The sync step calls the task store only if getCounter succeeds.
 * Both results are merged into one Either by anySuccessOrFailure, with
 * ResettingDailyMissionFailure as its failure value.
 */
package app.dailyrewards

import app.either.Either
import app.eventstream.SyncEvent
import app.flow.pipeline.anySuccessOrFailure
import kotlinx.coroutines.channels.SendChannel
import app.preferences2.BaseUseCase2
import app.repository.ExerciseStore
import app.repository.CounterStore
import app.flow.pipeline.flatMapSuspending
import com.dradario.piano.domain.exception.Failure
import com.dradario.domain.exception.DailyMissionFailure.ResettingDailyMissionFailure

class TaskSyncUseCase(
    private val taskRepository: ExerciseStore,
    private val featureDailyMissionRepository: CounterStore,
    private val queue: SendChannel<SyncEvent>
) : BaseUseCase2<Unit, Unit>() {

    override suspend fun run(input: Unit): Either<Failure, Unit> {
        return syncTasks()
    }

    // Both repository calls run first; a single sync event is sent afterwards.
    suspend fun syncTasks(): Either<Failure, Unit> {
        // The event is sent whatever the two results are. trySend does not suspend, so its outcome
        // never changes the returned value.
        return listOf(
            resetExercises(),
            syncExercises()
        ).also { queue.trySend(SyncEvent.Default) }
            .anySuccessOrFailure { ResettingDailyMissionFailure }
    }

    private suspend fun resetExercises() =
        taskRepository.resetExercises()

    // The tasks of the daily-mission feature's segment, as DailyMissionSyncUseCase syncs them.
    private suspend fun syncExercises() =
        featureDailyMissionRepository.getCounter().flatMapSuspending { segment -> taskRepository.syncExercises(segment) }
}
