/*
 * Base class for split-offer sources that loads a feature of type SplitFeatureT through its
 * superclass and exposes the feature's SKU as a ResourceSource.
 */
package app.feature3

import app.domain.songs.FeatureProvider
import app.either.Either
import app.flow.pipeline.map
import app.source.ResourceSource
import com.dradario.piano.data.feature.CommonSplitFeature
import com.dradario.piano.domain.exception.Failure
import kotlin.reflect.KClass

/**
 * featureStore goes to the superclass unchanged; featureClass should name
 * SplitFeatureT itself.
 */
abstract class AbstractSplitOfferSource<SplitFeatureT : CommonSplitFeature>(
    featureStore: FeatureProvider,
    featureClass: KClass<SplitFeatureT>
) : app.feature3.FeatureProvider<SplitFeatureT>(featureStore, featureClass), ResourceSource {

    /**
     * The result stays an Either, so callers get either the load Failure or the sku, which may be
     * null.
     */
    override suspend fun getSku(): Either<Failure, String?> {
        return awaitFeature().map { it.sku }
    }
}
