/*
 * Gives IdStore callers the first-flow song ids of the next song feature, taken from the inherited
 * awaitFeature and mapped to a set.
 */
package app.feature4

import app.either.Either
import app.feature3.FeatureProvider
import app.flow.pipeline.map
import app.repository.IdStore
import app.domain.songs.FeatureProvider as FeatureStore
import com.dradario.data.feature.NextSongFeature
import com.dradario.piano.domain.exception.Failure

class NextSongIdsProvider(featureStore: FeatureStore) :
    FeatureProvider<NextSongFeature>(featureStore, NextSongFeature::class), IdStore {

    /**
     * Null entries are dropped and duplicates merge, so a list of 3, null, 3, 7 becomes the set
     * {3, 7}.
     */
    override suspend fun getIds(): Either<Failure, Set<Int>> =
        awaitFeature().map { feature -> feature.firstFlowSongIds.filterNotNull().toSet() }
}
