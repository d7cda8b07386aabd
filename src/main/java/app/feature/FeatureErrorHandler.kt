package app.feature

import android.util.Log
import app.promo.config.KeyProvider
import io.reactivex.functions.Consumer

/**
 * Logs a feature that could not be parsed; the other features go on loading.
 */
internal class FeatureErrorHandler(private val feature: KeyProvider) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        Log.w("FeatureRepository", "Can't load feature '${feature.key}'", error)
    }
}
