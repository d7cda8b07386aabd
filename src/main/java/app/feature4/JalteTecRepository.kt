/*
 * Serves SongCountRepository from JalteTecFeature. The feature3 FeatureProvider base is aliased as
 * FeatureRepository because the domain FeatureProvider, taken as the constructor argument, has the
 * same simple name.
 */
package app.feature4

import app.either.Either
import app.domain.songs.FeatureProvider
import app.feature3.FeatureProvider as FeatureRepository
import app.domain.repository.SongCountRepository
import app.flow.pipeline.map
import com.dradario.data.feature.JalteTecFeature
import com.dradario.piano.domain.exception.Failure

class JalteTecRepository(featureStore: FeatureProvider) : FeatureRepository<JalteTecFeature>(featureStore, JalteTecFeature::class), SongCountRepository{

    /**
     * Singleton extractor handed to map, so the lookup allocates no new lambda.
     */
    private object PopupSongIdProperty : (JalteTecFeature) -> Int {
        override fun invoke(feature: JalteTecFeature): Int = feature.popupSongId
    }

    /**
     * The returned count is the feature's popupSongId. No other field of JalteTecFeature is
     * read.
     */
    override suspend fun countSongs(): Either<Failure, Int> = awaitFeature().map(PopupSongIdProperty)

}
