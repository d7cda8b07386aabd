/*
 * Reports "song_started". It adds to the song parameters the key of the screen source event, the
 * startFlowSongPlayed value and the song's lock parameters.
 */
package analytics.event2

import app.analytics.songlock.SongLockAnalytics
import app.song.Song
import app.util.time.toStringOrUndefined

class SongStartedEvent(
    song: Song,
    categoryName: String,
    baseGameScreenSource: AnalyticsEvent,
    totalStars: Int?,
    levelId: Int?,
    startFlowSongPlayed: Int?
) : SongEvent(song, categoryName, totalStars, levelId) {

    private val eventName: String = "song_started"

    /**
     * Evaluated once, on the map shared with SongEvent. Song lock entries go in last, so they
     * replace "source" or "start_flow_song_played" if their keys collide. The constructor's song
     * is captured here to read lockType.
     */
    private val params: MutableMap<String, String> by lazy {
        super.getParameters().apply {
            put(SOURCE, baseGameScreenSource.key)
            put(START_FLOW_SONG_PLAYED, startFlowSongPlayed.toStringOrUndefined())
            putAll(SongLockAnalytics.songLockParams(song.lockType))
        }
    }

    override fun getParameters(): MutableMap<String, String> = params

    override fun getEventName(): String {
        return eventName
    }

    companion object {
        private const val SOURCE: String = "source"
        private const val START_FLOW_SONG_PLAYED: String = "start_flow_song_played"
    }

}
