package app.analytics.events

import analytics.api.TrackableEvent

/**
 * Sent when the mystery box screen closes by the user's choice or a failed load (not by its
 * automatic close after the stars are counted).
 */
class MysteryBoxClosedEvent : TrackableEvent {
    override fun getEventName(): String = "mystery_box_closed"

    override fun getParameters(): Map<String, String> = emptyMap()
}
