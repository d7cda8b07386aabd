/*
 * Cooldown limit: start stamps the current time into the shared holder, and the limit stays active
 * until the cooldown has elapsed since that stamp; reset clears the stamp to zero.
 */
package playback

import app.logging.Logger2
import app.value.ValueHolder
import campaign.strategies.PromoEvent
import promo.limit.Limit
import java.util.concurrent.TimeUnit

class PromoCooldownLimit(
    limit: Limit,
    targetPromoActionType: PromoEvent,
    logger: Logger2,
    private val lastTargetActionTimeHolder: ValueHolder<Long>
) : PromoActionLimit(
    limit,
    promoActionType = targetPromoActionType,
    logger = logger
) {
    private val cooldownMillis: Long = TimeUnit.SECONDS.toMillis(limit.value.toLong())
    override fun start() {
        lastTargetActionTimeHolder.value = System.currentTimeMillis()
        logTimeState("Updated")
    }

    override fun isActive(): Boolean {
        // With a 60-second limit, a start at time T keeps this true up to T plus 60000 ms
        // inclusive; after a reset the elapsed time equals the whole epoch time, so it is false.
        return System.currentTimeMillis() - lastTargetActionTimeHolder.value <= cooldownMillis
    }

    override fun reset() {
        lastTargetActionTimeHolder.value = 0L
        logTimeState("Reset")
    }

    private fun logTimeState(s: String) {
        logMessage(
            "$s last action time for promo action '${getState()}' " +
                    "for limit with id '${limit.id}' and name '${limit.name}'. " +
                    "Current value: ${lastTargetActionTimeHolder.value}"
        )
    }
}
