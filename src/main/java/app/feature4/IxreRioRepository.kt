/*
 * Exposes the two gift awards of IxreRioFeature as Reward values: both public loaders share one
 * helper that reads an award property from the awaited feature and then maps it.
 */
package app.feature4

import app.domain.repository.ContentRepository
import app.domain.songs.FeatureProvider
import app.either.Either
import app.feature3.EnablableFeatureRepository
import app.flow.pipeline.map
import app.mapper2.IxreRioAwardMapper
import com.dradario.data.feature.IxreRioFeature
import com.dradario.data.feature.entity.IxreRioAwardFeatureEntity
import com.dradario.piano.domain.exception.Failure
import kotlin.reflect.KMutableProperty1
import app.reward.model.Reward

internal class IxreRioRepository(
        featureStore: FeatureProvider,
        private val ixreRioFeatureEntityDataMapper: IxreRioAwardMapper
) : EnablableFeatureRepository<IxreRioFeature>(
        featureStore,
        IxreRioFeature::class
), ContentRepository {

    /**
     * Catalog takes the second gift award and library takes the first.
     */
    override suspend fun loadCatalog(): Either<Failure, Reward?> = loadAward(IxreRioFeature::secondGiftAward)
    override suspend fun loadLibrary(): Either<Failure, Reward?> = loadAward(IxreRioFeature::firstGiftAward)

    /**
     * The property reference works as a getter function; a null entity stays null, and only
     * non-null entities reach the mapper.
     */
    private suspend fun loadAward(property: KMutableProperty1<IxreRioFeature, IxreRioAwardFeatureEntity?>): Either<Failure, Reward?> =
            awaitFeature().map(property).map { it?.let { entity: IxreRioAwardFeatureEntity -> ixreRioFeatureEntityDataMapper.map(entity) } }
}
