/*
 * Forwards each tracked event unchanged, including possibly null params, to the wrapped event
 * sink.
 */
package analytics4

import analytics6.EventSink
import tracker.EventTracker

class AnalyticsForwarder(private val analyst: EventSink) : EventTracker {

    override fun track(name: String, params: Map<String, String>?) {
        analyst.track(name, params)
    }
}
