package promo.controller

import app.services.ServiceLocator
import io.reactivex.functions.Consumer

/**
 * Logs each features provider that a config load result yields.
 */
internal class SecondaryClickDispatcher(private val controller: ConfigPromoController) : Consumer<ServiceLocator> {
    override fun accept(featuresProvider: ServiceLocator) {
        controller.modulesPipe.debug("ConfigHelper", "FeaturesProvider received : $featuresProvider")
    }
}
