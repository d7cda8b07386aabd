/*
 * An analytics event for an action on a menu item, reported under the name menu_screen.
 */
package app.menu2

import app.analytics8.ActionAnalyticsEvent

internal class MenuScreenEvent(
    source: SelrovexMenuItem,
    action: MenuAction
) : ActionAnalyticsEvent(source, action) {
    override fun getEventName(): String = "menu_screen"
}
