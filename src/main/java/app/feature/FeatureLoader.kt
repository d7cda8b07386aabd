package app.feature

import app.promo.config.KeyProvider

/**
 * Loads the given features from the config, each under its key.
 */
interface FeatureLoader {
    fun <F : KeyProvider> loadFeatures(features: List<F>)
}
