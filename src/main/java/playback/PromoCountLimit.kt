/*
 * Count limit: each start increments a shared counter, the limit becomes active once the counter
 * reaches the limit's value, and reset puts the counter back to zero.
 */
package playback

import app.logging.Logger2
import app.value.ValueHolder
import campaign.strategies.PromoEvent
import promo.limit.Limit

class PromoCountLimit(
    limit: Limit,
    targetPromoActionType: PromoEvent,
    logger: Logger2,
    private val limitCountHolder: ValueHolder<Int>
) : PromoActionLimit(
    limit,
    promoActionType = targetPromoActionType,
    logger = logger
) {
    override fun start() {
        limitCountHolder.value = limitCountHolder.value.inc()
        logCounterState("Incremented")
    }

    override fun isActive(): Boolean {
        // With a value of 3, this is false after two starts and true from the third start on,
        // until reset.
        return limitCountHolder.value >= limit.value
    }

    override fun reset() {
        limitCountHolder.value = 0
        logCounterState("Reset")
    }

    private fun logCounterState(s: String) {
        logMessage(
            "$s counter for promo action ${getState()} " +
                    "for limit with id '${limit.id}' and name '${limit.name}'. " +
                    "Current value: ${limitCountHolder.value}"
        )
    }
}
