/*
 * Tracks a "game_rate" event that carries rate counters, peak windowed rates and, when present,
 * level statistics.
 */
package analytics.event2

import analytics.api.TrackableEvent
import app.level.GameLevelStatistics
import app.promo.util.PromoUtils

class GameRateEvent(
    currentRateNumber: Int,
    totalRateNumbers: Int,
    maxLineRateInWindow: Float,
    maxKeyRateInWindow: Float,
    statistics: GameLevelStatistics?
) : TrackableEvent {

    /**
     * Filled lazily on the first getParameters call. Numbers are rendered with toString, so 2.5f
     * becomes "2.5". Statistics entries are added last and replace any of the four rate keys that
     * share a name.
     */
    private val params: Map<String, String> by lazy {
        mutableMapOf<String, String>().apply {
            put("current_rate_number", currentRateNumber.toString())
            put("total_rate_numbers", totalRateNumbers.toString())
            put("max_line_rate_in_window", maxLineRateInWindow.toString())
            put("max_key_rate_in_window", maxKeyRateInWindow.toString())

            if (statistics != null) {
                putAll(PromoUtils.statsToMap(statistics))
            }
        }
    }

    override fun getParameters(): Map<String, String> {
        return params
    }

    override fun getEventName(): String {
        return "game_rate"
    }

}
