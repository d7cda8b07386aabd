package app.dailymission

import app.analytics8.ActionAnalyticsEvent

class DailyMissionShowEvent(source: TutorialScreenType) : ActionAnalyticsEvent(source, DailyMissionAction.SHOW) {

    /**
     * This shares its event name with DailyMissionTaskEvent; the action tells the two apart.
     */
    override val eventName: String = "daily_mission_screen"
}
