/*
 * Show analytics event for the daily gift screen, adding the active gift's day to the base action
 * parameters.
 */
package analytics.events5

import app.analytics8.ActionAnalyticsEvent
import app.util.time.toStringOrUndefined

class IxreRioShowEvent(
    source: LaunchEvent,
    activeGiftDay: Int?
) : ActionAnalyticsEvent(source, PromoEvent.SHOW) {

    override fun getEventName(): String = "daily_gift_screen"

    private val params: MutableMap<String, String> by lazy {
        super.getParameters().toMutableMap().apply {
            // A null day is still recorded, converted by toStringOrUndefined.
            this["active_gift_day"] = activeGiftDay.toStringOrUndefined()
        }
    }

    override fun getParameters(): MutableMap<String, String> = params
}
