/*
 * Shared base for rules tied to one placement. Subclasses decide through handleEvent and
 * handleEventWithCount, and can call matchesEvent to test an event against the placement's
 * configured name and params.
 */
package app.promo.rules

import app.data.DataProvider

abstract class BasePlacementHandler<PlacementT : DataProvider>(protected val placement: PlacementT) {

    // The event matches when its name is equal and it carries every configured param.
    protected fun matchesEvent(occurredEventName: String, eventParams: Map<String, String?>?): Boolean {
        val eventName = placement.data.eventName
        val params = placement.data.eventParams ?: emptyMap()

        // Params must match by both key and value. For example, config {a=1} matches event {a=1,
        // b=2} but not {a=2}. A null config or a null event map counts as empty.
        return occurredEventName == eventName && (eventParams ?: emptyMap()).entries.containsAll(params.entries)
    }

    abstract fun handleEvent(
        occurredEvent: String,
        eventParams: Map<String, String?>?,
        propValue: Int
    ): Boolean

    abstract fun handleEventWithCount(
        occurredEvent: String,
        eventParams: Map<String, String?>?,
        propValue: Int,
        setValue: Int
    ): Boolean

}
