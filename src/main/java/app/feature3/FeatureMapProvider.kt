/*
 * Resolves features by string key: every class in the map starts being observed in the store when
 * the provider is constructed, and findFeature later waits on the observation for one key.
 */
package app.feature3

import app.domain.songs.FeatureProvider as SongsFeatureProvider
import app.either.Either
import app.flow.pipeline.map
import app.promo.config.KeyProvider
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.exception.MissingFeatureFailure
import kotlin.reflect.KClass

abstract class FeatureMapProvider(
    featureStore: SongsFeatureProvider,
    map: Map<String, KClass<out KeyProvider>>
) {

    private val featureFlows = map.mapValues { featureStore.observeFeature(it.value) }

    protected suspend fun <FeatureT : KeyProvider> findFeature(key: String): Either<Failure, FeatureT> {
        // A key that was not in the constructor map gives Left(MissingFeatureFailure(key)) at once
        // instead of waiting.
        return featureFlows[key]?.await()?.map {
            @Suppress("UNCHECKED_CAST")
            it as FeatureT
        } ?: Either.Left(MissingFeatureFailure(key))
    }

}
