/*
 * Passes only module data without an error; an item of any other type fails the cast and throws.
 */
package app.config3

import app.modules.ModuleData
import io.reactivex.functions.Predicate

internal object ModuleSuccessFilter : Predicate<Any> {
        override fun test(moduleData: Any): Boolean {
            return !(moduleData as ModuleData<*>).hasError()
        }
    }
