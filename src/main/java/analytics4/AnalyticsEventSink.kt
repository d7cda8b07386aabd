/*
 * Adapts listener callbacks onto an event sink, using the parameterless track call when params are
 * null and the parameterized one otherwise.
 */
package analytics4

import analytics6.EventSink
import app.valvabex.AnalyticsListener

class AnalyticsEventSink(private val analyst: EventSink) : AnalyticsListener {
    override fun onEvent(name: String, params: Map<String, String>?) {
        if (params == null) {
            analyst.trackWithoutParams(name)
        } else {
            analyst.track(name, params)
        }
    }

}
