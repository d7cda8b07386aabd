/*
 * Reads whether song prelisten is enabled from SelrovexFeature. The SelrovexFeatureStore base also
 * receives the LockTypeMapper, which this class only passes on.
 */
package app.feature4

import app.either.Either
import app.domain.songs.FeatureProvider
import app.domain.repository.SyncRepository
import app.feature3.SelrovexFeatureStore
import app.flow.pipeline.map
import app.mapper3.LockTypeMapper
import com.dradario.data.feature.SelrovexFeature
import com.dradario.piano.domain.exception.Failure

class SelrovexRepository(
    featureStore: FeatureProvider,
    lockTypeMapper: LockTypeMapper
) : SelrovexFeatureStore<SelrovexFeature>(featureStore, SelrovexFeature::class, lockTypeMapper), SyncRepository {

    /**
     * The flag is nullable, so a missing value reaches callers as null, and no default is
     * substituted.
     */
    private object SongPrelistenEnabledProperty : (SelrovexFeature) -> Boolean? {
        override fun invoke(feature: SelrovexFeature): Boolean? = feature.isSongPrelistenEnabled
    }

    suspend fun getSongPrelistenEnabled(): Either<Failure, Boolean?> =
        awaitFeature().map(SongPrelistenEnabledProperty)

}
