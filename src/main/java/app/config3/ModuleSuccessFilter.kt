package app.config3

import app.modules.ModuleData
import callbacks.Predicate2

internal object ModuleSuccessFilter : Predicate2<Any> {
        override fun test(moduleData: Any): Boolean {
            // The cast throws for anything that is not ModuleData.
            return !(moduleData as ModuleData).hasError()
        }
    }
