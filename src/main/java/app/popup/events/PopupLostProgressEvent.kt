/*
 * Analytics event named popup_lost_progress that records where the popup was opened from and what
 * the user did.
 */
package app.popup.events

import analytics.api.KeyedEvent
import app.analytics8.ActionAnalyticsEvent

class PopupLostProgressEvent(
    source: PopupSource,
    action: PopupAction,
) : ActionAnalyticsEvent(
    source = source,
    action = action,
) {

    override fun getEventName(): String = "popup_lost_progress"

    enum class PopupSource(private val value: String) : KeyedEvent {
        SONGS_BUTTON("songs_button"),
        NEXT_BUTTON("next_button");

        /**
         * Each key returns the entry's constructor string, so renaming an enum entry leaves the
         * value sent unchanged.
         */
        override val key: String = value
    }

    enum class PopupAction(private val value: String) : KeyedEvent {
        OPENED("opened"),
        PROGRESS_LOST("progress_lost"),
        PURCHASE_BUTTON("purchase_button");

        override val key: String = value
    }
}
