/*
 * Base for promo limits tied to one promo event: stop resets the limit's stored state only when
 * the limit resets on app update, and each subclass defines that reset.
 */
package playback

import app.logging.Logger2
import campaign.strategies.PromoEvent
import promo.limit.Limit

abstract class PromoActionLimit(
    val limit: Limit,
    private val promoActionType: PromoEvent,
    private val logger: Logger2
) : Playable {

    override fun getState(): PromoEvent {
        return promoActionType
    }

    override fun stop() {
        if (limit.resetOnAppUpdate) {
            reset()
        }
    }

    protected fun logMessage(message: String) {
        logger.warn("PromoLimitHandler", message)
    }

    abstract fun reset()
}
