/*
 * Reports "song_failed". Unlike its siblings it takes non-null statistics, so GameLevelEvent
 * always merges them into the parameters.
 */
package analytics.event2

import app.level.GameLevelStatistics
import app.song.Song

class SongFailedEvent(
    song: Song,
    categoryName: String,
    totalStars: Int?,
    levelId: Int?,
    gameLevelStatistics: GameLevelStatistics
) : GameLevelEvent(song, categoryName, totalStars, levelId, gameLevelStatistics) {

    private val eventName: String = "song_failed"

    override fun getEventName(): String {
        return eventName
    }

}
