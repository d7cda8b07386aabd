/*
 * Defines the "split_screen" analytics event for a song, which reuses the parent event's song,
 * category, source and action parameters and adds the song's lock parameters.
 */
package analytics.events2

import app.analytics.songlock.SongLockAnalytics
import app.analytics5.SourceActionSongEvent
import app.song.Song

class SplitScreenEvent(
    private val song: Song,
    categoryName: String,
    splitScreenSource: CompletionTarget,
    splitScreenEventAction: PaywallAction,
) : SourceActionSongEvent(song.id, song.title.orEmpty(), categoryName, splitScreenSource, splitScreenEventAction) {

    override fun getEventName(): String = "split_screen"

    override fun getParameters(): MutableMap<String, String> =
        super.getParameters().apply {
            // putAll overwrites any parent parameter that has the same key as a lock parameter.
            putAll(SongLockAnalytics.songLockParams(song.lockType))
        }

}
