/*
 * Defines two score-counting analytics events that share one parameter set. Each subclass fixes
 * only the event name. The base passes the params' source to its parent and adds the song id and
 * score.
 */
package analytics.completescreen

import app.analytics8.SourceNameAnalyticsEvent

sealed class ScoreCountingEvent constructor(
    private val eventName: String,
    private val params: ScoreCountingParams
) : SourceNameAnalyticsEvent(params.completeScreenSource) {
    /**
     * This is built once, from a copy of the parent's parameters, so the parent's own map is not
     * changed here. Every call returns the same copy.
     */
    private val attributes: MutableMap<String, String> by lazy {
        val attributes = super.getParameters().toMutableMap()
        attributes["song_id"] = params.songId.toString()
        attributes["score"] = params.score.toString()
        attributes
    }

    override fun getEventName(): String = eventName

    override fun getParameters(): MutableMap<String, String> = attributes

    data class ScoreCountingParams(
        val songId: Int,
        val score: Int,
        val completeScreenSource: GameEvent
    )

    /**
     * Both events carry identical attributes and differ only in eventName, so one params can feed
     * both.
     */
    class ScoreCountingCompleteEvent constructor(
        params: ScoreCountingParams
    ) : ScoreCountingEvent("score_counting_complete", params)

    class ScoreCountingRateEvent constructor(
        params: ScoreCountingParams
    ) : ScoreCountingEvent("score_counting_complete_rate", params)
}
