/*
 * Builds a launch attribution event whose only parameter is the constructor argument, stored under
 * the key "link" in a read-only map.
 */
package app.analytics7

import analytics.api.TrackableEvent

internal class LaunchAttributionEvent(link: String) : TrackableEvent {
    override fun getEventName(): String = "app_launch_attribution_fb"
    private val parameters: Map<String, String> = mapOf(LINK to link)
    override fun getParameters(): Map<String, String> = parameters

    companion object {
        private const val LINK = "link"
    }
}
