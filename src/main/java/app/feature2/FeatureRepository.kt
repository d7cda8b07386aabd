/*
 * Loads promo feature configurations on demand once a shared config-ready signal completes,
 * returning each as an Either of Failure or the feature. observeFeature caches one Deferred per
 * feature class, so later calls, getFeature included, reuse the same load and its result. Each
 * load first awaits configInitializedDeferred, then reads the feature's key and blocks on the
 * config controller for its value. Loads run in the JobScope's context, and dispose calls
 * cancelJob on that scope.
 */
package app.feature2

import com.dradario.piano.domain.exception.ConfigInitializationFailure
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.exception.PromoFeatureParsingFailure
import app.common.JobScope
import app.promo.config.KeyProvider
import domain.contracts.Initializable
import promo.controller.ConfigPromoController
import app.core.ConfigState
import app.either.Either
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.domain.songs.FeatureProvider
import io.reactivex.schedulers.Schedulers

class FeatureRepository(
    private val configHelper: ConfigPromoController,
    private val configInitializedDeferred: Deferred<ConfigState>
) : FeatureProvider, Initializable, CoroutineScope {

    private val scope = JobScope(Dispatchers.IO)

    /**
     * Holds the first Deferred created for each feature class; entries are never removed, so a
     * failed result stays cached too.
     */
    private val featureFlows = mutableMapOf<KClass<out KeyProvider>, Deferred<*>>()

    init {
        scope.createJob()
    }

    override fun init() {
    }

    private suspend fun <FeatureT : KeyProvider> awaitAndLoad(
        kClass: KClass<FeatureT>
    ): Either<Failure, FeatureT> {
        // Suspends until the config signal completes; when it reports not initialized, no load is
        // attempted.
        val isInitialized = configInitializedDeferred.await().isInitialized()
        return if (isInitialized) {
            loadFeature(kClass)
        } else {
            Either.Left(ConfigInitializationFailure)
        }
    }

    private suspend fun <FeatureT : KeyProvider> loadFeature(
        kc: KClass<FeatureT>
    ): Either<Failure, FeatureT> {
        val c = kc.java
        // The feature class needs a no-argument constructor; a fresh instance is made only to read
        // its key.
        val key = c.newInstance().key
        // Exceptions thrown while fetching or waiting for the value become
        // PromoFeatureParsingFailure instead of propagating.
        return try {
            val feature = withContext(Dispatchers.IO) {
                val single = configHelper.getFeature(name = key, clazz = c)
                val unit = TimeUnit.MILLISECONDS
                val scheduler = Schedulers.computation()
                // Validates the timeout unit and scheduler before blocking on the result
                Objects.requireNonNull(unit, "timeUnit is null")
                Objects.requireNonNull(scheduler, "scheduler is null")
                // Blocks the IO thread until the first value is emitted.
                single.blockingFirst()
            }
            Either.Right(feature)
        } catch (e: Exception) {
            Either.Left(PromoFeatureParsingFailure(e))
        }
    }

    override suspend fun <FeatureT : KeyProvider> getFeature(
        kClass: KClass<FeatureT>
    ): Either<Failure, FeatureT> {
        return observeFeature(kClass).await()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <FeatureT : KeyProvider> observeFeature(
        kClass: KClass<FeatureT>
    ): Deferred<Either<Failure, FeatureT>> {
        // The unchecked cast holds because each entry is stored under its own class with that
        // class's result type; on a miss a new async load starts and is stored before returning.
        return featureFlows[kClass] as? Deferred<Either<Failure, FeatureT>>
            ?: async(Dispatchers.IO) { awaitAndLoad(kClass) }.also { featureFlows[kClass] = it }
    }

    override fun dispose() {
        scope.cancelJob()
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private companion object
}
