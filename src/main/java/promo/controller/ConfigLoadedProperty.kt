/*
 * Exposes a config load result's loaded-and-parsed flag as a mapper.
 */
package promo.controller

import app.config.ConfigLoadResult
import kotlin.reflect.KProperty1

internal object ConfigLoadedProperty {
    val wasLoadedProperty: KProperty1<ConfigLoadResult, Boolean> =
        ConfigLoadResult::wasLoadedAndParsed
}
