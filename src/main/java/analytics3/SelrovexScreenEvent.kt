/*
 * Names an action analytics event "selrovex_screen" and passes the flow source and main-screen
 * action to the parent unchanged.
 */
package analytics3

import app.analytics8.ActionAnalyticsEvent

class SelrovexScreenEvent(
    source: FlowEvent,
    action: MainScreenEvent
) : ActionAnalyticsEvent(source, action) {
    override fun getEventName() = "selrovex_screen"
}
