/*
 * Gives the subscription SKU identifiers from SubscriptionFeature through the label and caption
 * calls of LabelStore.
 */
package app.feature4

import app.domain.songs.FeatureProvider
import app.either.Either
import app.feature3.FeatureProvider as SingleFeatureProvider
import app.flow.pipeline.map
import app.mapper2.SubscriptionSkinMapper
import app.repository.LabelStore
import com.dradario.data.feature.SubscriptionFeature
import com.dradario.piano.domain.exception.Failure

internal class SubscriptionSkuRepository(
    featureStore: FeatureProvider,
    skinMapper: SubscriptionSkinMapper
) : SingleFeatureProvider<SubscriptionFeature>(
    featureStore,
    SubscriptionFeature::class
), LabelStore{

    /**
     * The label is the SKU without a trial and the caption is the SKU with one; each call goes
     * through awaitFeature on its own.
     */
    override suspend fun getLabel(): Either<Failure, String?> = awaitFeature().map { it.skuWithoutTrial }
    override suspend fun getCaption(): Either<Failure, String?> = awaitFeature().map { it.skuWithTrial }

}
