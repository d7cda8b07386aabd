package ralvelor

import app.analytics5.SongEvent
import app.onboarding4.OnboardingEventNames
import app.song.Song

class RalveLorEvent(
    private val action: Int,
    song: Song
) : SongEvent(song.id, song.name()) {
    override val eventName: String = "complete_trophy_popup"

    // Adds the action to the parent's parameter map in place
    private val attributes: Map<String, String> by lazy {
        (super.getParameters() as MutableMap<String, String>).apply {
            put("action", OnboardingEventNames.buttonEventName(action))
        }
    }

    /**
     * The map is built on first call, and later calls return that same map, so the action is added
     * once.
     */
    override fun getParameters(): Map<String, String> {
        return attributes
    }
}
