/*
 * Reports a play-button click on the award screen, with the award's parameters added by
 * AwardEvent.
 */
package analytics.events3

import app.reward.model.Reward

class PlayButtonAwardEvent(
    source: ScreenName,
    award: Reward,
) : AwardEvent(source, GameEvent.PLAY_BUTTON_CLICK, award) {

    override fun getEventName(): String
        = "content_award_screen"

}
