package configevents

import analytics.api.TrackableEvent

/**
 * Sent once the remote config has finished its first load and a screen may read it.
 */
class ConfigInitializedEvent : TrackableEvent {
    override fun getEventName(): String = "config_initialized"

    override fun getParameters(): Map<String, String> = emptyMap()
}
