/*
 * Builds the "song_progress_updated" analytics event. It takes the source-name parameters from
 * SourceNameAnalyticsEvent and adds two counts, each converted with toStringOrUndefined.
 */
package analytics10

import analytics.api.KeyedEvent
import app.analytics8.SourceNameAnalyticsEvent
import app.util.time.toStringOrUndefined

class SongProgressEvent(
    source: Source,
    private val totalStars: Int?,
    private val playedSongs: Int?
) : SourceNameAnalyticsEvent(source) {

    /**
     * The map is built lazily on the first getParameters call by copying the superclass map and
     * adding the two counts; every later call returns that same map.
     */
    private val params by lazy {
        super.getParameters().toMutableMap().apply {
            put("total_stars", totalStars.toStringOrUndefined())
            put("played_songs", playedSongs.toStringOrUndefined())
        }
    }

    override fun getEventName(): String = "song_progress_updated"
    override fun getParameters(): Map<String, String> = params

    enum class Source(override val key: String) : KeyedEvent {
        GAME("game"),
        GAME_PROGRESS("gameprogress");
    }
}
