package app.analytics7

import analytics.api.TrackableEvent

/**
 * The given link is sent as the single "link" parameter.
 */
internal class LaunchAttributionEvent(link: String) : TrackableEvent {
    override val eventName: String = "app_launch_attribution_fb"
    override val parameters: Map<String, String> = mapOf(LINK to link)

    companion object {
        private const val LINK = "link"
    }
}
