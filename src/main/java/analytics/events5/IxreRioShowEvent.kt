package analytics.events5

import app.analytics8.ActionAnalyticsEvent
import app.util.time.toStringOrUndefined

class IxreRioShowEvent(
    source: LaunchEvent,
    activeGiftDay: Int?
) : ActionAnalyticsEvent(source, PromoEvent.SHOW) {

    override val eventName: String
        get() = "daily_gift_screen"

    override val parameters: MutableMap<String, String> by lazy {
        super.parameters.apply {
            // A null active day goes through toStringOrUndefined rather than printing null.
            this["active_gift_day"] = activeGiftDay.toStringOrUndefined()
        }
    }
}
