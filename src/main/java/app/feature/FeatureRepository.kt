/*
 * Loads features asynchronously and caches them by key. Each requested feature gets a mapper
 * flatMapped over the locator subject. A saver writes each parsed result into the shared map, and
 * failures go to an error handler. Every locator the subject emits, including the latest one it
 * replays on subscribe, starts a fresh parse that overwrites the same key.
 */
package app.feature

import android.util.Log
import app.promo.config.KeyProvider
import app.services.ServiceLocator
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap

class FeatureRepository(
    private val providerSubject: BehaviorSubject<ServiceLocator>
) : FeatureLoader {

    /**
     * FeatureSaver writes here from io threads, so the map has to allow concurrent writes.
     */
    internal val features = ConcurrentHashMap<String, KeyProvider>()
    private val disposables = CompositeDisposable()

    override fun <F : KeyProvider> loadFeatures(features: List<F>) {
        features.forEach { feature ->
            Log.d("Threading", "calling thread id = ${Thread.currentThread().id}")
            val parseInput = ParseFeatureMapper(feature.key, feature.javaClass)
            val parseOutput = providerSubject.flatMap(parseInput)
            val disposable = parseOutput.subscribe(
                FeatureSaver(this, feature),
                FeatureErrorHandler(feature),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
            disposables.add(disposable)
        }
    }

    companion object
}
