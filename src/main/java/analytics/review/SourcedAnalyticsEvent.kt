package analytics.review

import analytics.api.KeyedEvent
import app.analytics8.SourceNameAnalyticsEvent

class SourcedAnalyticsEvent(
    source: KeyedEvent,
    action: Int,
) : SourceNameAnalyticsEvent(source) {

    /**
     * The name depends only on action; source goes to the superclass unchanged.
     */
    override val eventName = ReviewEvents.eventName(action)
}
