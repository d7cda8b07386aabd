/*
 * Dagger factory building a PromoActionHandler and registering every custom promo handler,
 * followed by the rate-us handler.
 */
package app.di4

import app.promo.handler.RateUsPromoHandler
import dagger.internal.Factory
import javax.inject.Provider
import promo.flow.PromoActionHandler
import promo.flow.PromoFlow as PromoHandler

class PromoHandlersProvider(
    private val module: AppModule,
    private val customPromoHandlersProvider: Provider<List<PromoHandler>>,
    private val rateUsPromoHandlerProvider: Provider<RateUsPromoHandler>
): Factory<PromoActionHandler> {
    override fun get(): PromoActionHandler {
        val customPromoHandlers = customPromoHandlersProvider.get()
        val rateUsPromoHandler = rateUsPromoHandlerProvider.get()
        val promoActionHandler = PromoActionHandler()
        // The + builds a new list with the rate-us handler last, so it registers after all custom
        // handlers. With an empty custom list, it is the only handler registered.
        for (handler in customPromoHandlers + rateUsPromoHandler) {
            promoActionHandler.registerHandler(handler)
        }
        return promoActionHandler
    }
}
