/*
 * Analytics event for the stars popup that always uses the name stars_popup, with the action
 * passed in telling which popup interaction happened.
 */
package stars.popup

import analytics.api.KeyedEvent
import app.analytics8.BaseSourceAnalyticsEvent

class StarsPopupEvent(action: Action) : BaseSourceAnalyticsEvent(action) {

    override fun getEventName(): String = "stars_popup"

    /**
     * Each constant carries the key string that KeyedEvent requires, and keys can differ from
     * names: GET_UNLIMITED_ACCESS_CLICK has the key subscription.
     */
    enum class Action(override val key: String) : KeyedEvent {
        SHOW("show"),
        GET_UNLIMITED_ACCESS_CLICK("subscription"),
        GET_FREE_STARS_CLICK("rewarded"),
        CANCEL("cancel"),
        INTERNAL_FAILURE("internal_failure")
    }
}
