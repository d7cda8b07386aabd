// Stand-in for the common event handler of the maker's own analytics SDK (not served): it keeps the
// application, the event listener and the service settings it is initialised with; no events are sent.
package app.services3

import android.app.Application

class AndroidCommonEventHandler {

    /** Hears the events that the handler reports. */
    interface EventListener

    var application: Application? = null
        private set
    var eventListener: EventListener? = null
        private set
    var settings: ServiceGraph? = null
        private set

    fun initialize(application: Application, eventListener: EventListener?, settings: ServiceGraph?) {
        this.application = application
        this.eventListener = eventListener
        this.settings = settings
    }
}
