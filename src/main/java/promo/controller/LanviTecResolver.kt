package promo.controller

import io.reactivex.functions.Action

/**
 * Logs the end of the modules load stream.
 */
internal class LanviTecResolver(private val controller: ConfigPromoController) : Action {
    override fun run() {
        controller.modulesPipe.debug("ConfigHelper", "loadModules completed")
    }
}
