/*
 * Builds the pause_screen analytics event, adding the song ID to the parameters inherited from the
 * base action event.
 */
package app.analytics12

import app.analytics8.ActionAnalyticsEvent

class PauseScreenEvent(source: Trigger, origin: Origin, songId: Int) : ActionAnalyticsEvent(source, origin) {
    override fun getEventName(): String = "pause_screen"

    /**
     * On first access, puts song_id into the map returned by the parent and caches that map for
     * later calls.
     */
    private val songParameters: Map<String, String> by lazy {
        (super.getParameters() as MutableMap<String, String>).apply { put("song_id", songId.toString()) }
    }

    override fun getParameters(): Map<String, String> = songParameters
}
