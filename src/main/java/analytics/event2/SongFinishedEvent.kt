/*
 * Reports "song_finished" using the song and statistics parameters from GameLevelEvent, extended
 * by current stars and the skippedWithRewarded flag.
 */
package analytics.event2

import app.level.GameLevelStatistics
import app.song.Song
import app.util.putIfNotNull

class SongFinishedEvent(
    song: Song,
    categoryName: String,
    totalStars: Int?,
    currentStars: Int,
    levelId: Int?,
    statistics: GameLevelStatistics?,
    skippedWithRewarded: Boolean
) : GameLevelEvent(song, categoryName, totalStars, levelId, statistics) {

    private val eventName: String = "song_finished"

    /**
     * Adds to the parent's lazily built map and mutates it, so SongEvent, GameLevelEvent and this
     * class share one map. The value passed to putIfNotNull is never null, since currentStars is
     * non-null. Booleans become "true" or "false".
     */
    private val params: MutableMap<String, String> by lazy {
        super.getParameters().apply {
            putIfNotNull(NUMBERS_CURRENT_STARS, currentStars.toString())
            put(SKIPPED_WITH_REWARDED, skippedWithRewarded.toString())
        }
    }

    override fun getParameters(): MutableMap<String, String> = params

    override fun getEventName(): String {
        return eventName
    }

    companion object {
        private const val NUMBERS_CURRENT_STARS = "numbers_current_stars"
        private const val SKIPPED_WITH_REWARDED = "skipped_with_rewarded"
    }

}
