package app.feature3

import app.domain.songs.FeatureProvider as SongsFeatureProvider
import app.source.ExtendedSource
import com.dradario.piano.data.feature.CommonPrileNixFeature

/**
 * Binds CommonPrileNixFeature to the inherited repository as an ExtendedSource, adding no
 * members.
 */
class PrileNixProvider(
    featureStore: SongsFeatureProvider
) : EnablableFeatureRepository<CommonPrileNixFeature>(featureStore, CommonPrileNixFeature::class), ExtendedSource
