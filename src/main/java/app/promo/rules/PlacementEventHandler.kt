/*
 * Adapts one placement to the EventReporter interface. The placement's item set type picks a rule
 * once, at construction. Both logging methods pass their arguments unchanged to that rule and
 * return its result.
 */
package app.promo.rules

import app.analytics.event2.EventReporter
import placement.FixedSetPlacement
import placement.RepeatedPlacement
import app.data.DataProvider
import app.data.ItemSetType

class PlacementEventHandler(
    private val placement: DataProvider
) : EventReporter {

    private val eventName = placement.data.eventName
    private val params = emptyMap<String, String?>()
    /**
     * Construction throws if the type is null, or if the placement is not the class its type
     * implies. For example, FIXED_SET on anything but a FixedSetPlacement fails the cast.
     */
    private val handler = when (placement.data.type!!) {
        ItemSetType.FIXED_SET -> PageCountRule(
            placement as FixedSetPlacement
        )
        ItemSetType.REPEATED -> IntervalRule(placement as RepeatedPlacement)
    }

    /**
     * Returns the name captured at construction rather than reading the placement on each call.
     */
    override fun getEventName(): String = eventName

    override fun getPlacement(): DataProvider = placement

    override fun logEvent(
        eventName: String,
        params: Map<String, String?>?,
        count: Int
    ): Boolean {
        return handler.handleEvent(
            eventName,
            params,
            count
        )
    }

    override fun logEventWithValue(
        eventName: String,
        params: Map<String, String?>?,
        count: Int,
        value: Int
    ): Boolean {
        return handler.handleEventWithCount(
            eventName,
            params,
            count,
            value
        )
    }
}
