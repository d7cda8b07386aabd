/*
 * Relays forwarded events to whichever tracker was last set; before setSender supplies one, or
 * after it is cleared with null, events are silently dropped.
 */
package analytics4

import analytics.api.AnalyticsTracker
import app.analytics.AnalyticsSender

class AnalyticsSenderProxy : AnalyticsSender {

    private var listener: AnalyticsTracker? = null

    override fun forward(eventName: String, eventParams: Map<String, String>) {
        listener?.logEventWithParams(eventName, eventParams)
    }

    fun setSender(listener: AnalyticsTracker?) {
        this.listener = listener
    }
}
