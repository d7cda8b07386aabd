/*
 * Builds the song_id and song_name parameters once, lazily, and returns that same mutable map on
 * every call, so subclasses can add entries to it.
 */
package app.analytics5

import analytics.api.TrackableEvent

abstract class SongEvent(
        private val songId: Int,
        private val songName: String
) : TrackableEvent {

    private val params: MutableMap<String, String> by lazy {
        mutableMapOf(
                "song_id" to songId.toString(),
                "song_name" to songName
        )
    }

    override fun getParameters(): MutableMap<String, String> = params
}
