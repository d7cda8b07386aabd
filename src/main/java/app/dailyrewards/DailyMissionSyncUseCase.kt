package app.dailyrewards

import app.consent3.NetworkInfoResolver
import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.preferences2.BaseUseCase2
import app.repository.CounterStore
import app.repository.ExerciseStore
import dailymission2.DailyMissionData

class DailyMissionSyncUseCase(private val networkInfoResolver: NetworkInfoResolver,
                              private val featureDailyMissionRepository: CounterStore,
                              private val taskRepository: ExerciseStore):
    BaseUseCase2<Unit, Either<Throwable, DailyMissionData>>() {

    override suspend fun run(input: Unit): Either<Throwable, DailyMissionData> {
        return loadMissions()
    }

    /**
     * A Left from getCounter is returned as is; only a successful counter reaches
     * ProcessStringLambda, which is given this use case.
     */
    private suspend fun loadMissions(): Either<Throwable, DailyMissionData> =
        featureDailyMissionRepository.getCounter().flatMapSuspending(ProcessStringLambda(this))
}
