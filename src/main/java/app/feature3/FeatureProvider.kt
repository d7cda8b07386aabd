/*
 * Base for single-feature providers: it starts observing one feature class in the store at
 * construction, then lets subclasses either suspend until the feature arrives or look at it
 * without waiting.
 */
package app.feature3

import app.domain.songs.FeatureProvider as SongsFeatureProvider
import app.either.Either
import app.promo.config.KeyProvider
import com.dradario.piano.domain.exception.Failure
import kotlin.reflect.KClass

abstract class FeatureProvider<FeatureT : KeyProvider>(
    featureStore: SongsFeatureProvider,
    featureClass: KClass<FeatureT>
) {

    private val featureFlow = featureStore.observeFeature(featureClass)

    protected suspend fun awaitFeature(): Either<Failure, FeatureT> {
        return featureFlow.await()
    }

    /**
     * Returns Right(null) while the feature is still loading, and the stored result once loading
     * has completed.
     */
    protected fun peekFeature(): Either<Failure, FeatureT?> {
        return when {
            featureFlow.isCompleted -> featureFlow.getCompleted()
            else -> null
        } ?: Either.Right(null)
    }

}
