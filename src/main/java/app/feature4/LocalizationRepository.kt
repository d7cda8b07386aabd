/*
 * Supplies paywall texts from MultiSubsLocalizationFeature as the title and subtitle, each read
 * straight off the awaited feature.
 */
package app.feature4

import app.domain.repository.TitleRepository
import app.domain.songs.FeatureProvider
import app.either.Either
import app.feature3.FeatureProvider as SingleFeatureProvider
import app.flow.pipeline.map
import com.dradario.data.feature.MultiSubsLocalizationFeature
import com.dradario.piano.domain.exception.Failure

internal class LocalizationRepository(featureStore: FeatureProvider) : SingleFeatureProvider<MultiSubsLocalizationFeature>(
    featureStore,
    MultiSubsLocalizationFeature::class
),
        TitleRepository {
    /**
     * The title is the price text, not a heading; the return type is inferred from the mapped
     * property.
     */
    override suspend fun loadTitle() = awaitFeature().map(MultiSubsLocalizationFeature::priceText)

    override suspend fun loadSubtitle(): Either<Failure, String?> = awaitFeature().map(MultiSubsLocalizationFeature::paywallButtonText)
}
