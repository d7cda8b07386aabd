package ralvelor

import app.analytics5.SongEvent
import app.onboarding4.OnboardingEventNames
import app.song.Song

open class RalveLorEvent(
    private val action: Int,
    song: Song
) : SongEvent(song.id, song.name.orEmpty()) {
    override fun getEventName(): String = "complete_trophy_popup"

    /** The complete-trophy popup's play button (action 1) and its dismissal by back (action 2). */
    class ButtonClick(song: Song) : RalveLorEvent(1, song)

    class Dismiss(song: Song) : RalveLorEvent(2, song)

    // Adds the action to the parent's parameter map in place
    private val attributes: MutableMap<String, String> by lazy {
        super.getParameters().apply {
            put("action", OnboardingEventNames.buttonEventName(action))
        }
    }

    /**
     * The map is built on first call, and later calls return that same map, so the action is added
     * once.
     */
    override fun getParameters(): MutableMap<String, String> {
        return attributes
    }
}
