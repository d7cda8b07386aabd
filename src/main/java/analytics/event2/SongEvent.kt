/*
 * Root of the song events: it builds the categorized event from song id, description (empty when
 * null) and category, then adds star total and level id.
 */
package analytics.event2

import app.analytics5.CategorizedSongEvent
import app.song.Song
import app.util.time.toStringOrUndefined

abstract class SongEvent(
    song: Song,
    categoryName: String,
    private val totalStars: Int?,
    private val levelId: Int?
) : CategorizedSongEvent(song.id, song.description.orEmpty(), categoryName) {

    /**
     * Lazily adds both keys to the parent's map, once. Nullable values go through
     * toStringOrUndefined. Subclasses keep adding to this same map through super.getParameters().
     */
    private val params: MutableMap<String, String> by lazy {
        super.getParameters().apply {
            put(NUMBERS_TOTAL_STARS, totalStars.toStringOrUndefined())
            put(LEVEL_ID, levelId.toStringOrUndefined())
        }
    }

    override fun getParameters(): MutableMap<String, String> = params

    companion object {
        private const val NUMBERS_TOTAL_STARS = "numbers_total_stars"
        private const val LEVEL_ID = "level_id"

        private val EVENT_NAMES = arrayOf("song_started", "song_finished", "song_failed")

        /**
         * Lists the three names used by the started, finished and failed subclasses.
         */
        val eventNames get() = EVENT_NAMES
    }

}
