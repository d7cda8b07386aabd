/*
 * Turns a shot tracker's peak hit ratio and peak other ratio into a rate event, together with this
 * instance's index and song statistics from the presenter, and passes the event to the presenter.
 */
package app.game.flow

import analytics.event2.GameRateEvent
import app.gamescreen.TutorialScreenDataBase
import app.level.LevelContext
import app.targeting.ShotTracker

internal class TrackerMappingLambda(
    private val presenter: PlayPresenter<ScreenView, TutorialScreenDataBase, LevelContext>,
    private val index: Int
) : (ShotTracker) -> Any? {

    override fun invoke(tracker: ShotTracker): Any? {
        val other = tracker.peakOtherRatio
        val peak = tracker.peakHitRatio
        val statistics = presenter.createSongProvider()
        val event = GameRateEvent(index, 3, peak, other, statistics)
        return presenter.handleFailure(event)
    }
}
