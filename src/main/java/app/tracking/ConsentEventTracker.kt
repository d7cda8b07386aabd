/*
 * Logs a tracked event, sending an empty map when its params are null.
 */
package app.tracking

import app.analytics6.EventLogger

class ConsentEventTracker(private val analytics: EventLogger) {
    fun send(event: TrackedEvent) {
        analytics.logEvent(event.eventName, event.params ?: emptyMap())
    }
}
