/*
 * Bridges consent results to the promo config controller: each observed event filter is wrapped as
 * a FilteredEventPredicate and added, and stopping observation clears the controller.
 */
package app.integration

import app.consent3.ConsentListener
import app.consent3.ShouldKeepEvent
import promo.controller.ConfigPromoController

class EventFilterRegistrar(
    private val configHelper: ConfigPromoController
) : ConsentListener {
    override fun observeResult(eventFilter: (eventName: String) -> ShouldKeepEvent) {
        configHelper.add(FilteredEventPredicate(eventFilter))
    }

    override fun stopObserving() {
        configHelper.clear()
    }
}
