package unsubscribelogging

import analytics6.EventSink

/**
 * Reports a handled user-canceled push to analytics under the push type's name.
 */
class UnsubscribeEventLogger(private val analytics: EventSink) {

    fun logEvent(eventName: String, params: Map<String, String>) {
        analytics.track(eventName, params)
    }
}
