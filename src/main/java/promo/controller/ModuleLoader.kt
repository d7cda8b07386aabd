package promo.controller

import app.config.ConfigLoadResult
import app.module.ModuleNotFoundException

/**
 * Maps a load result to the module of moduleClass. The cast to T is unchecked, so a wrong type
 * fails later, where the value is used.
 */
internal class ModuleLoader<T>(private val controller: ConfigPromoController, private val moduleClass: Class<*>) :
    xy.f_2<ConfigLoadResult, sy.g_2<T>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(configLoadResult: ConfigLoadResult): sy.g_2<T> {
        return if (configLoadResult.wasConfigLoadedAndParsed) {
            try {
                sy.g_2.k(controller.manager.getModule(moduleClass) as T)
            } catch (e: ModuleNotFoundException) {
                sy.g_2.g(e)
            }
        } else {
            sy.g_2.g(IllegalStateException("ModulesPipe broken, see logs for details"))
        }
    }
}
