/*
 * Analytics SHOW action for the daily mission screen, logged under the event name
 * daily_mission_screen.
 */
package app.dailymission

import app.analytics8.ActionAnalyticsEvent

class DailyMissionShowEvent(source: TutorialScreenType) : ActionAnalyticsEvent(source, TaskEventType.SHOW) {

    override fun getEventName(): String = "daily_mission_screen"
}
