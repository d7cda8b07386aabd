package app.analytics12

import app.analytics8.ActionAnalyticsEvent

class PauseScreenEvent(source: Trigger, origin: Origin, songId: Int) : ActionAnalyticsEvent(source, origin) {
    override val eventName: String = "pause_screen"

    /**
     * Adds the song ID under song_id to the map the parent class builds.
     */
    override val parameters: Map<String, String> by lazy {
        (super.parameters as MutableMap<String, String>).apply { put("song_id", songId.toString()) }
    }
}
