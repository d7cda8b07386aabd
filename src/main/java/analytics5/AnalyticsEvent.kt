/*
 * Analytics event whose key is the name passed at construction; it is serializable.
 */
package analytics5

import analytics.api.KeyedEvent
import java.io.Serializable

abstract class AnalyticsEvent(private val analyticsName: String) : KeyedEvent, Serializable {
    override val key: String get() = analyticsName
}
