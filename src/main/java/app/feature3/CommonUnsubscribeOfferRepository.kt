/*
 * Supplies the SKU of the unsubscribe offer feature, awaited from the feature store. Its
 * subscribed answer comes from EnablableFeatureRepository.
 */
package app.feature3

import com.dradario.piano.data.feature.CommonUnsubscribeOfferFeature
import com.dradario.piano.domain.exception.Failure
import app.either.Either
import app.source.ExtraBaseSource
import app.flow.pipeline.map
import app.domain.songs.FeatureProvider as FeatureStore

internal class CommonUnsubscribeOfferRepository(featureStore: FeatureStore) :
    EnablableFeatureRepository<CommonUnsubscribeOfferFeature>(
        featureStore,
        CommonUnsubscribeOfferFeature::class
    ),
    ExtraBaseSource {
    /**
     * The SKU is returned whatever the feature's enabled state is.
     */
    suspend override fun fetchSku(): Either<Failure, String> = awaitFeature().map { it.sku }
}
