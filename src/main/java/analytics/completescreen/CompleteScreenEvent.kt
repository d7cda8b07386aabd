/*
 * Builds the "complete_screen" analytics event. The song, source and action go to the parent
 * class, and this class adds the star count, score and high-score flag to the parent's parameters.
 */
package analytics.completescreen

import analytics.api.KeyedEvent
import app.analytics5.SourceActionSongEvent

class CompleteScreenEvent(
    songId: Int,
    songName: String,
    categoryName: String,
    private val stars: Int,
    private val score: Int,
    private val highScore: Boolean,
    source: GameEvent,
    action: CompleteScreenParams
) : SourceActionSongEvent(songId, songName, categoryName, source, action) {
    override fun getEventName(): String = "complete_screen"

    /**
     * This is filled only on first access, and the keys are written straight into the map that
     * super.getParameters() returns, with no copy made. Every later call gets that same map.
     */
    private val lazyParams: MutableMap<String, String> by lazy {
        val attributes = super.getParameters()

        attributes["stars"] = stars.toString()
        attributes["score"] = score.toString()
        attributes["high_score"] = highScore.toString()

        attributes
    }

    override fun getParameters(): MutableMap<String, String> = lazyParams

    /**
     * This marker type is the type of the action argument.
     */
    interface CompleteScreenParams : KeyedEvent
}
