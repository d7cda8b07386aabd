/*
 * Exposes fields of DailyMissionFeature as the CounterStore values. Each getter loads the feature
 * through the inherited awaitFeature and maps it with one of three singleton extractor objects, so
 * all three results come from the same feature type.
 */
package app.feature4

import app.domain.songs.FeatureProvider
import app.either.Either
import app.feature3.EnablableFeatureRepository
import app.flow.pipeline.map
import app.repository.CounterStore
import com.dradario.data.feature.DailyMissionFeature
import com.dradario.piano.domain.exception.Failure

class DailyMissionRepository(
    featureStore: FeatureProvider
) : EnablableFeatureRepository<DailyMissionFeature>(featureStore, DailyMissionFeature::class), CounterStore {

    private object SegmentGetter : (DailyMissionFeature) -> String {
        override fun invoke(feature: DailyMissionFeature): String = feature.segment
    }

    private object LifetimeTasksCountGetter : (DailyMissionFeature) -> Int {
        override fun invoke(feature: DailyMissionFeature): Int = feature.lifetimeTasksCount
    }

    private object DailyTasksCountGetter : (DailyMissionFeature) -> Int {
        override fun invoke(feature: DailyMissionFeature): Int = feature.dailyTasksCount
    }

    /**
     * The counter is the feature's segment string, not a number.
     */
    override suspend fun getCounter(): Either<Failure, String> = awaitFeature().map(SegmentGetter)

    /**
     * The count comes from dailyTasksCount, while getLimit below reads lifetimeTasksCount. A
     * per-day count is therefore paired with a lifetime limit.
     */
    override suspend fun getCount(): Either<Failure, Int> = awaitFeature().map(DailyTasksCountGetter)

    override suspend fun getLimit(): Either<Failure, Int> = awaitFeature().map(LifetimeTasksCountGetter)
}
