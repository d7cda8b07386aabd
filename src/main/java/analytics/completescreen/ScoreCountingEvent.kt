package analytics.completescreen

import app.analytics8.SourceNameAnalyticsEvent

sealed class ScoreCountingEvent constructor(
    override val eventName: String,
    private val params: Data
) : SourceNameAnalyticsEvent(params.completeScreenSource) {
    /**
     * Built once on first access; song_id and score are stored as decimal strings.
     */
    private val attributes: MutableMap<String, String> by lazy {
        val attributes = super.parameters
        attributes["song_id"] = params.songId.toString()
        attributes["score"] = params.score.toString()
        attributes
    }

    override val parameters: MutableMap<String, String>
        get() = attributes

    data class Data(
        val songId: Int,
        val score: Int,
        val completeScreenSource: GameEvent
    )

    /**
     * Both events carry identical attributes and differ only in eventName, so one Data can feed
     * both.
     */
    class ScoreCountingCompleteEvent constructor(
        params: Data
    ) : ScoreCountingEvent("score_counting_complete", params)

    class ScoreCountingRateEvent constructor(
        params: Data
    ) : ScoreCountingEvent("score_counting_complete_rate", params)
}
