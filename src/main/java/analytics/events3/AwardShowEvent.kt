/*
 * Reports that the award screen was shown, pairing the source screen with the SHOW action.
 */
package analytics.events3

import app.analytics8.ActionAnalyticsEvent

class AwardShowEvent(
    source: ScreenName,
) : ActionAnalyticsEvent(source, GameEvent.SHOW) {

    override fun getEventName(): String
        = "content_award_screen"

}
