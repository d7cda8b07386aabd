/*
 * Adapts an event-name filter lambda to StringFilter, accepting a string when the result's flag is
 * true.
 */
package app.integration

import app.consent3.ShouldKeepEvent
import app.filter.StringFilter

class FilteredEventPredicate(
    private val eventFilter: (eventName: String) -> ShouldKeepEvent
) : StringFilter {
    override fun accept(string: String): Boolean = eventFilter(string).flag
}
