/*
 * Adapts an EventSink to the EventLogger interface by forwarding each event name and its
 * parameters unchanged.
 */
package analytics

import analytics6.EventSink
import app.analytics6.EventLogger

class AnalyticsAdapter(private val tracker: EventSink) : EventLogger {
    override fun logEvent(eventName: String, params: Map<String, String>?) = tracker.track(eventName, params)
}
