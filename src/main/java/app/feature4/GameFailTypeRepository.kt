/*
 * Provides an experiment variant for the game-fail type by reading the GameFailFeature from the
 * shared feature store. It takes the nested gameFailType entity from that feature and converts it
 * into an ExperimentVariant with GameFailTypeMapper.
 */
package app.feature4

import app.either.Either
import app.experiment.ExperimentVariant
import app.feature3.FeatureProvider
import app.domain.songs.FeatureProvider as FeatureStore
import app.flow.pipeline.map
import app.mapper2.GameFailTypeMapper
import app.repository.TierStore
import com.dradario.data.feature.GameFailFeature
import com.dradario.data.feature.entity.GameFailTypeFeatureEntity
import com.dradario.piano.domain.exception.Failure

class GameFailTypeRepository(featureStore: FeatureStore, private val gameFailTypeDataMapper: GameFailTypeMapper) :
        FeatureProvider<GameFailFeature>(featureStore, GameFailFeature::class),
        TierStore {

    override suspend fun getTier(): Either<Failure, ExperimentVariant?> = awaitFeature()
            .map(GameFailTypeGetter)
            .map {
                // The let skips the mapper when the feature has no gameFailType entity, so the
                // result is a null variant rather than a mapper call on null.
                it?.let { it1 ->
                    gameFailTypeDataMapper.map(it1)
                }
            }


    /**
     * Stateless extractor passed to map; it only reads the field and does no conversion of its
     * own.
     */
    private object GameFailTypeGetter : (GameFailFeature) -> GameFailTypeFeatureEntity? {
        override fun invoke(p0: GameFailFeature): GameFailTypeFeatureEntity? = p0.gameFailType
    }
}
