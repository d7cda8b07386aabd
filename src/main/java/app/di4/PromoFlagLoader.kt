package app.di4

import app.core.ConfigState
import promo.controller.ConfigPromoController

class PromoFlagLoader(private val analytics: ConfigPromoController) {

    /**
     * Suspends on awaitValue until the config-loaded signal produces a value.
     */
    suspend fun load(): ConfigState {
        val loaded = analytics.observeConfigLoaded()
            .awaitValue()

        return ConfigState(loaded)
    }
}
