/*
 * Adapts AnalyticsTracker to the EventLogger interface by forwarding each event name with its
 * property map.
 */
package app.di4

import analytics11.EventLogger
import analytics.api.AnalyticsTracker

class AnalyticsAdapter internal constructor(
    private val eventLogger: AnalyticsTracker
) : EventLogger {

    override fun logEvent(eventName: String, props: Map<String, String>) {
        eventLogger.logEventWithParams(eventName, props)
    }

    /**
     * A screen is logged as a plain event named after the screen, with no properties.
     */
    override fun logScreen(name: String) {
        logEvent(name, emptyMap())
    }
}
