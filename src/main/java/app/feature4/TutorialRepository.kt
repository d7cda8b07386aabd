/*
 * Reads the tutorial song ids from TutorialFeature, which is registered in the feature map under
 * the key "tutorial".
 */
package app.feature4

import app.domain.repository.CountRepository
import app.domain.songs.FeatureProvider
import app.either.Either
import app.feature3.FeatureMapProvider
import app.flow.pipeline.map
import com.dradario.data.feature.TutorialFeature
import com.dradario.piano.domain.exception.Failure

internal class TutorialRepository(
    featureStore: FeatureProvider
) : FeatureMapProvider(
    featureStore,
    mapOf("tutorial" to TutorialFeature::class)
), CountRepository {

    /**
     * findFeature must use the same key as the map above; countAll returns the song id and
     * countPending returns the backup song id.
     */
    override suspend fun countAll(): Either<Failure, Int> = findFeature<TutorialFeature>("tutorial").map(TutorialFeature::songId)

    override suspend fun countPending(): Either<Failure, Int> = findFeature<TutorialFeature>("tutorial").map(TutorialFeature::backupSongId)
}
