package events

import analytics.api.TrackableEvent

/**
 * Sent when libGDX reports that it kills the app process because the render thread did not
 * pause in time.
 */
class ForcedKillEvent : TrackableEvent {
    override fun getEventName(): String = "gdx_forced_kill"

    override fun getParameters(): Map<String, String> = emptyMap()
}
