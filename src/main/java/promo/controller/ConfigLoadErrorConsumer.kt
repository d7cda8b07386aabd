package promo.controller

import io.reactivex.functions.Consumer

/**
 * Logs a failure to get the promos of a loaded config; the load result is published all the same.
 */
internal class ConfigLoadErrorConsumer(private val controller: ConfigPromoController) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        controller.modulesPipe.info("ConfigHelper", "Can't get promos after config load")
        controller.modulesPipe.error("ConfigHelper", error)
    }
}
