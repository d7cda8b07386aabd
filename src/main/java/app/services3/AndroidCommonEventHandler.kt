// The app's common event handler, written from its callers (CommonEventHandlerInitializer, ActivityComponent) beside
// the service graph. Each initialisation is a session start: it counts the session in its own preferences and tells
// every listener of the settings the session start, the day's session, the install (for the install events, which
// log it once) and the install-source check.
package app.services3

import analytics.session.SessionStartEvent
import android.app.Application
import android.content.Context
import app.analytics.ClickDispatcher
import app.install.BiInstallAsoEvent
import app.install.BiInstallEvent
import session.day.DaySessionEvent

class AndroidCommonEventHandler {

    /** Hears the events that the handler reports. */
    interface EventListener

    fun initialize(application: Application, eventListener: EventListener?, settings: ServiceGraph?) {
        val preferences = application.getSharedPreferences("common_event_handler", Context.MODE_PRIVATE)
        val session = preferences.getInt("session_number", 0) + 1
        preferences.edit().putInt("session_number", session).apply()
        val listeners = settings?.run { listOf(network, storage, events, metrics, cache, reporter, tracker) }.orEmpty()
        listOf(SessionStartEvent(session), DaySessionEvent(), BiInstallEvent(), BiInstallAsoEvent(), ClickDispatcher(session))
            .forEach { result -> listeners.forEach { it.onResult(result) } }
    }
}
