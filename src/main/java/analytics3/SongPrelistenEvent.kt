/*
 * Builds a "song_prelisten" event from a song's id and name, using an empty name when it is null,
 * and adds an action name to the parent parameters.
 */
package analytics3

import app.analytics5.SongEvent
import app.song.Song

class SongPrelistenEvent(song: Song, private val action: Int) :
    SongEvent(song.id, song.name.orEmpty()) {

    override fun getEventName() = "song_prelisten"

    override fun getParameters(): MutableMap<String, String> = super.getParameters().apply {
        // For codes other than 1 or 2, actionName throws, so getParameters throws as well.
        this["action"] = EventFormat.actionName(action)
    }

    companion object
}
