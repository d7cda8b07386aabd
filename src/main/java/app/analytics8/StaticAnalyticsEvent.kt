/*
 * Holds a fixed event name and a copy of the given parameters, so later changes to the caller's
 * map do not show up.
 */
package app.analytics8

import analytics.api.TrackableEvent

class StaticAnalyticsEvent(private val eventName: String, paramsMap: Map<String, String> = emptyMap()) : TrackableEvent {

    private val params = paramsMap.toMap()

    override fun getParameters(): Map<String, String> {
        return params
    }

    override fun getEventName(): String {
        return eventName
    }
}
