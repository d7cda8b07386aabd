/*
 * Holds the application, handler, optional listener and optional service graph so that a later
 * init call can pass them all to the handler's initialize in one step.
 */
package analytics4

import android.app.Application
import app.services3.AndroidCommonEventHandler
import app.services3.ServiceGraph

class CommonEventHandlerInitializer(
    private val application: Application,
    private val androidCommonEventHandler: AndroidCommonEventHandler,
    private val eventListener: AndroidCommonEventHandler.EventListener?,
    private val settings: ServiceGraph?
) {
    fun init() {
        androidCommonEventHandler.initialize(application, eventListener, settings)
    }
}
