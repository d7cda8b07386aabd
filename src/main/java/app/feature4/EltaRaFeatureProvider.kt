package app.feature4

import app.domain.songs.FeatureProvider
import app.feature3.EnablableFeatureRepository
import app.domain.repository.PlaybackRepository
import com.dradario.data.feature.EltaRaFeature

/**
 * All behaviour comes from EnablableFeatureRepository bound to EltaRaFeature.
 */
class EltaRaFeatureProvider(
    featureStore: FeatureProvider
) : EnablableFeatureRepository<EltaRaFeature>(
    featureStore,
    EltaRaFeature::class
), PlaybackRepository {
}
