/*
 * An analytics event named complete_split_popup whose Action records which popup interaction
 * happened.
 */
package app.valderel

import analytics.api.KeyedEvent
import app.analytics8.BaseSourceAnalyticsEvent

class CompleteValdeRelEvent(action: Action) : BaseSourceAnalyticsEvent(action) {

    override fun getEventName(): String = "complete_split_popup"

    enum class Action(private val value: String) : KeyedEvent {

        SHOW("show"),
        REWARDED_PLAY_BUTTON("rewarded_play_button"),
        UNLOCK_ALL_BUTTON("unlock_all_button"),
        BACK_BUTTON("back_button"),

        ;

        /**
         * The key is the lowercase string given to each constant, not its Kotlin name.
         */
        override val key = value
    }
}
