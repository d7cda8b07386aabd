/*
 * Function object that starts a game for a song, tagging it as a daily mission, and returns
 * whatever the owner's taskListItemsStore gives back.
 */
package app.achievement

import app.gameflow.StartGameInteractor
import app.songs2.SongData
import analytics.event2.GameEvent

internal class DailyMissionLauncher(
        private val owner: DailyMissionPresenter
) : Function1<SongData, Any?> {
    override fun invoke(songData: SongData): Any? {
        val params = StartGameInteractor.Params.GameSourceParams(songData, GameEvent.DAILY_MISSION)
        return owner.taskListItemsStore.execute(params)
    }
}
