/*
 * Adds source and action keys to the categorized map on every call; the map is shared and the keys
 * repeat, so each call overwrites rather than duplicates them.
 */
package app.analytics5

import analytics.api.KeyedEvent

abstract class SourceActionSongEvent(
        songId: Int,
        songName: String,
        categoryName: String,
        private val source: KeyedEvent,
        private val action: KeyedEvent
) : CategorizedSongEvent(songId, songName, categoryName) {

    override fun getParameters(): MutableMap<String, String> =
        super.getParameters().also { it += "source" to source.key; it += "action" to action.key }
}
