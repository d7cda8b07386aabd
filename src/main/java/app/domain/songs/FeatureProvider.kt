/*
 * Looks up a KeyProvider feature by its class, either as a Deferred to await later or by
 * suspending; both end in a Failure or the feature.
 */
package app.domain.songs

import com.dradario.piano.domain.exception.Failure

import app.either.Either
import kotlinx.coroutines.Deferred
import app.promo.config.KeyProvider
import kotlin.reflect.KClass

interface FeatureProvider {

    fun <FeatureT : KeyProvider> observeFeature(kClass: KClass<FeatureT>): Deferred<Either<Failure, FeatureT>>

    suspend fun <FeatureT : KeyProvider> getFeature(kClass: KClass<FeatureT>): Either<Failure, FeatureT>

}
