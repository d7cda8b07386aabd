package promo.controller

import io.reactivex.functions.Consumer

/**
 * Logs a failure of the modules load; the controller keeps running without the new config.
 */
internal class LoadModulesErrorConsumer(private val controller: ConfigPromoController) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        controller.modulesPipe.info("ConfigHelper", "Can't load modules")
        controller.modulesPipe.error("ConfigHelper", error)
    }
}
