/*
 * Adds award-specific analytics parameters on top of the base action event's parameters.
 * Subclasses pass a source, an action and a Reward, and getParameters returns one cached map that
 * combines both sets of keys.
 */
package analytics.events3

import analytics.api.KeyedEvent
import app.analytics8.ActionAnalyticsEvent
import app.reward.model.EmptyAward
import app.reward.model.InstrumentAward
import app.reward.model.Reward
import app.reward.model.SongAward
import app.reward.model.StarsAward

abstract class AwardEvent(
    source: KeyedEvent,
    action: KeyedEvent,
    award: Reward,
) : ActionAnalyticsEvent(source, action) {

    /**
     * Built lazily on first access. putAll adds the award keys to a copy of the map returned by
     * super.getParameters().
     */
    private val params: MutableMap<String, String> by lazy {
        // Award keys are put after the base keys, so an award key with the same name as a base key
        // replaces the base value.
        super.getParameters().toMutableMap().apply {
            putAll(
                when (award) {
                    is StarsAward -> mapOf(
                        "award_type" to "stars",
                        "stars_count" to "${award.starsCount}",
                    )
                    is SongAward -> mapOf(
                        "award_type" to "song",
                        "song_id" to "${award.songId}",
                    )
                    // The when has no else branch, so the compiler requires these four branches to
                    // cover every Reward, and a new Reward subtype needs a branch here.
                    EmptyAward -> mapOf(
                        "award_type" to "mystery_box",
                    )
                    is InstrumentAward -> mapOf(
                        "award_type" to "instrument",
                        "instrument_name" to "${award.instrumentId}",
                    )
                }
            )
        }
    }

    /**
     * Returns the same mutable map on every call, so a caller's changes persist into later calls.
     */
    override fun getParameters(): MutableMap<String, String> = params
}
