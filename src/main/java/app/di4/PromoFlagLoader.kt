package app.di4

import app.core.ConfigState
import kotlinx.coroutines.rx2.awaitFirst
import promo.controller.ConfigPromoController

class PromoFlagLoader(private val analytics: ConfigPromoController) {

    /**
     * Suspends on awaitFirst until the config-loaded signal produces a value.
     */
    suspend fun load(): ConfigState {
        val loaded = analytics.observeConfigLoaded()
            .awaitFirst()

        return ConfigState(loaded)
    }
}
