/*
 * Builds a screen analytics event with a fixed name, whose parameters are the source-based base
 * parameters plus the version as a string.
 */
package analytics.moreapps

import analytics.api.KeyedEvent
import app.analytics8.SourceNameAnalyticsEvent
import java.io.Serializable

class MoreAppsScreenEvent(
    source: EventSource,
    private val version: Int
) : SourceNameAnalyticsEvent(source) {
    private val screenName = "moreapps_screen"

    // Adds the version to the parameters of the base event
    private val lazyParams: Map<String, String> by lazy {
        super.getParameters().toMutableMap().apply {
            put("moreapps_version", version.toString())
        }
    }

    override fun getEventName(): String {
        return screenName
    }

    override fun getParameters(): Map<String, String> {
        return lazyParams
    }

    abstract class EventSource : KeyedEvent, Serializable
}
