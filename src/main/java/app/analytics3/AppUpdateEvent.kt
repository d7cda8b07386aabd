/*
 * Reports an "app_updated" event with from and to parameters; the map is built once, on the first
 * request.
 */
package app.analytics3

import analytics.api.TrackableEvent

class AppUpdateEvent(
    from: String,
    to: String
) : TrackableEvent {
    override fun getEventName(): String = "app_updated"
    private val params: Map<String, String> by lazy {
        mapOf(
            "from" to from,
            "to" to to
        )
    }

    override fun getParameters(): Map<String, String> = params
}
