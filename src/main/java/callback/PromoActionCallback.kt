package callback

import campaign.strategies.PromoEvent
import promo.config.PromoConfig
import promo.listener.PromoListener

/**
 * A promo listener that hands every event on as an action of the promo.
 */
abstract class PromoActionCallback : PromoListener() {

    abstract fun onPromoAction(action: PromoEvent, promo: PromoConfig)

    override fun onEvent(event: PromoEvent, config: PromoConfig) {
        onPromoAction(event, config)
    }
}
