/*
 * Defines an attribution event with a fixed name and a parameter map that starts empty and keeps
 * insertion order.
 */
package app.analytics7

import analytics.api.TrackableEvent
import java.util.LinkedHashMap

abstract class BaseAttributionEvent : TrackableEvent {
    override fun getEventName(): String = "attribution_fb_onboarding_open"
    private val parameters: MutableMap<String, String> = LinkedHashMap()

    /**
     * Every call returns the same mutable map, so entries a caller adds stay on this event.
     */
    override fun getParameters(): MutableMap<String, String> = parameters

    companion object
}
