/*
 * Loads the split-screen mode by awaiting the feature and converting its splitScreenType with the
 * injected mapper. The result is returned as an Either with Failure on the left.
 */
package app.feature4

import app.domain.repository.ItemRepository
import app.domain.songs.FeatureProvider
import app.either.Either
import app.feature3.AbstractSplitOfferSource
import app.flow.pipeline.map
import app.mapper2.SplitScreenTypeMapper
import app.ui.display.ScreenMode
import com.dradario.data.feature.SplitScreenFeature
import com.dradario.piano.domain.exception.Failure

class SplitScreenRepository(
        private val splitScreenTypeDataMapper: SplitScreenTypeMapper,
        featureStore: FeatureProvider
) : AbstractSplitOfferSource<SplitScreenFeature>(featureStore, SplitScreenFeature::class), ItemRepository {

    override suspend fun loadItems(): Either<Failure, ScreenMode?> {
        // A null splitScreenType skips the mapper and gives a successful null ScreenMode rather
        // than a Failure.
        return awaitFeature().map { it.splitScreenType?.let(splitScreenTypeDataMapper::map) }
    }
}
