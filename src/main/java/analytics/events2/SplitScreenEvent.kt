package analytics.events2

import app.analytics.songlock.SongLockAnalytics
import app.analytics5.SourceActionSongEvent
import app.song.Song

class SplitScreenEvent(
    song: Song,
    categoryName: String,
    splitScreenSource: CompletionTarget,
    splitScreenEventAction: PaywallAction,
) : SourceActionSongEvent(song.id, song.title, categoryName, splitScreenSource, splitScreenEventAction) {

    override val eventName: String = "split_screen"

    /**
     * Adds song lock entries to the base parameters; putAll overwrites any base key of the same
     * name.
     */
    override val parameters: Map<String, String> by lazy {
        super.parameters.toMutableMap().apply {
            putAll(SongLockAnalytics.songLockParams(song.lockType))
        }
    }

}
