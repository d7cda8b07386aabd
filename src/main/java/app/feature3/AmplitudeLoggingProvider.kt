/*
 * Reports whether Amplitude logging is on by waiting for the AmplitudeLoggingFeature from the
 * shared feature store and reading its isLoggingEnabled flag, passing any Failure through
 * unchanged.
 */
package app.feature3

import app.domain.songs.FeatureProvider as SongsFeatureProvider
import app.either.Either
import app.flow.pipeline.map
import app.source.BooleanSource
import com.dradario.piano.data.feature.AmplitudeLoggingFeature
import com.dradario.piano.domain.exception.Failure

class AmplitudeLoggingProvider(
    featureStore: SongsFeatureProvider
) : FeatureProvider<AmplitudeLoggingFeature>(featureStore, AmplitudeLoggingFeature::class), BooleanSource {

    override suspend fun isSubscribed(): Either<Failure, Boolean> = awaitFeature().map { it.isLoggingEnabled }

}
