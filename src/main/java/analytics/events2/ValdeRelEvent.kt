/*
 * Defines the "split_popup" analytics event, which sends only the song, category, source and
 * action parameters built by its parent event.
 */
package analytics.events2

import app.analytics5.SourceActionSongEvent
import app.song.Song

class ValdeRelEvent(
    song: Song,
    categoryName: String,
    splitScreenSource: CompletionDestination,
    splitScreenEventAction: PaywallEvent
) : SourceActionSongEvent(song.id, song.title.orEmpty(), categoryName, splitScreenSource, splitScreenEventAction) {
    override fun getEventName(): String = "split_popup"

}
