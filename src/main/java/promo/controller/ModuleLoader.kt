/*
 * Maps a config load result to a one-item stream holding the manager's module of the given class.
 * It maps to an error stream instead when the config did not load and parse, or when the manager
 * throws ModuleNotFoundException.
 */
package promo.controller

import app.config.ConfigLoadResult
import app.module.ModuleNotFoundException
import app.modules.PipeModule
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class ModuleLoader<T>(private val controller: ConfigPromoController, private val moduleClass: Class<*>) :
    Function<ConfigLoadResult, Observable<T>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(configLoadResult: ConfigLoadResult): Observable<T> {
        return if (configLoadResult.wasLoadedAndParsed) {
            try {
                Observable.just(controller.manager.getModule(moduleClass as Class<out PipeModule<*, T, *>>))
            } catch (e: ModuleNotFoundException) {
                Observable.error(e)
            }
        } else {
            Observable.error(IllegalStateException("ModulesPipe broken, see logs for details"))
        }
    }
}
