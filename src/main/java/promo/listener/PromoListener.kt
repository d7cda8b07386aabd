package promo.listener

import campaign.strategies.PromoEvent
import promo.config.PromoConfig

/**
 * Hears the events of a promo (impression, click, close, ...) together with the promo's config.
 */
abstract class PromoListener {
    abstract fun onEvent(event: PromoEvent, config: PromoConfig)
}
