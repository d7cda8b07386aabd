/*
 * Names the "game_screen" action event. Note that super receives source first and showEvent
 * second.
 */
package analytics.event2

import app.analytics8.ActionAnalyticsEvent

class GameScreenEvent(showEvent: ShowEvent, source: GameEvent) :
    ActionAnalyticsEvent(source, showEvent) {

    private val eventName: String = "game_screen"

    override fun getEventName(): String {
        return eventName
    }

}
