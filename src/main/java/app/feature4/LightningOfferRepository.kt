/*
 * Exposes the lightning offer's SKU by awaiting the LightningOfferFeature and reading its sku
 * field through map.
 */
package app.feature4

import app.either.Either
import app.feature3.FeatureProvider
import app.domain.songs.FeatureProvider as FeatureStore
import app.flow.pipeline.map
import app.repository.SyncStore
import com.dradario.data.feature.LightningOfferFeature
import com.dradario.piano.domain.exception.Failure

class LightningOfferRepository(featureStore: FeatureStore) :
        FeatureProvider<LightningOfferFeature>(featureStore, LightningOfferFeature::class),
        SyncStore {

    /**
     * The success type is a non-null String, so unlike the nullable getters elsewhere, a loaded
     * feature always yields a SKU value.
     */
    override suspend fun getLightningOfferSku(): Either<Failure, String> = awaitFeature().map(LightningOfferSkuGetter)

    private object LightningOfferSkuGetter : (LightningOfferFeature) -> String {
        override fun invoke(p1: LightningOfferFeature) = p1.sku
    }

}
