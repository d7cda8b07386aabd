/*
 * Tracked events for the bad-connection popup: each subclass differs only by its event name and
 * shares one "reason" parameter.
 */
package ads.reasons

import analytics.api.TrackableEvent

sealed class ConnectionEvent(reason: Int) : TrackableEvent {

    /**
     * Computed once at construction via AdFailureReasons.failureReason, so every getParameters
     * call returns this same map.
     */
    private val params = mapOf("reason" to AdFailureReasons.failureReason(reason))

    override fun getParameters(): Map<String, String> = params

    class BadConnectionPopupShowEvent(reason: Int) : ConnectionEvent(reason) {
        override fun getEventName() = "bad_connection_popup_show"

        companion object
    }

    class ConnectionCloseEvent(reason: Int) : ConnectionEvent(reason) {
        override fun getEventName() = "bad_connection_popup_close"

        companion object
    }
}
