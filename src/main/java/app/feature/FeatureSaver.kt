/*
 * Stores each parsed result in the repository map under the requested feature's key, after casting
 * it to KeyProvider.
 */
package app.feature

import app.promo.config.KeyProvider
import io.reactivex.functions.Consumer

internal class FeatureSaver(private val repository: FeatureRepository, private val feature: KeyProvider) : Consumer<Any> {

    override fun accept(value: Any) {
        repository.features[feature.key] = value as KeyProvider
    }
}
