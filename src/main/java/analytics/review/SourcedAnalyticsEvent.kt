/*
 * Analytics event for the review flow that hands its keyed source to SourceNameAnalyticsEvent.
 */
package analytics.review

import analytics.api.KeyedEvent
import app.analytics8.SourceNameAnalyticsEvent

class SourcedAnalyticsEvent(
    source: KeyedEvent,
    private val action: Int,
) : SourceNameAnalyticsEvent(source) {

    /**
     * Built on each call by looking up the stored action code.
     */
    override fun getEventName(): String = ReviewEvents.eventName(action)
}
