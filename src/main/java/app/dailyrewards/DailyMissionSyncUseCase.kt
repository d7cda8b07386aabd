package app.dailyrewards

import app.consent3.NetworkInfoResolver
import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.preferences2.BaseUseCase2
import app.repository.CounterStore
import app.repository.ExerciseStore
import com.dradario.piano.domain.exception.Failure

class DailyMissionSyncUseCase(private val networkInfoResolver: NetworkInfoResolver,
                              private val featureDailyMissionRepository: CounterStore,
                              private val taskRepository: ExerciseStore):
    BaseUseCase2<Unit, Unit>() {

    override suspend fun run(input: Unit): Either<Failure, Unit> {
        return loadMissions()
    }

    /**
     * A Left from getCounter is returned as is; only a successful counter (the feature's
     * segment) reaches the task sync.
     */
    private suspend fun loadMissions(): Either<Failure, Unit> =
        featureDailyMissionRepository.getCounter().flatMapSuspending { segment -> taskRepository.syncExercises(segment) }
}
