package app.menu2

import app.analytics8.ActionAnalyticsEvent

internal class MenuScreenEvent(
    source: AlphaStartAction,
    action: SecondaryClickDispatcher
) : ActionAnalyticsEvent(source, action) {
    /**
     * Event name reported for the menu screen.
     */
    override val eventName: String = "menu_screen"
}
