package app.analytics7

import analytics.api.TrackableEvent
import java.util.LinkedHashMap

abstract class BaseAttributionEvent : TrackableEvent {
    override val eventName: String
        get() = "attribution_fb_onboarding_open"
    /**
     * Empty by default; LinkedHashMap iterates parameters in insertion order.
     */
    override val parameters: Map<String, String> = LinkedHashMap()

    companion object
}
