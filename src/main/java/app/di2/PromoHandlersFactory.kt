/*
 * Dagger factory that builds a two-element List<BasePromoHandler> from the subscription-screen and
 * lightning-offer promos, asking each provider afresh on every get() call, so scoping rests with
 * those providers.
 */
package app.di2

import app.di.factories.LightingOfferPromo
import app.di.factories.SubscriptionScreenPromo
import app.promo.handler.BasePromoHandler
import dagger.internal.Factory
import javax.inject.Provider

class PromoHandlersFactory(
    private val module: AppModule,
    private val subscriptionPromoHandlerProvider: Provider<SubscriptionScreenPromo>,
    private val lightningOfferPromoHandlerProvider: Provider<LightingOfferPromo>
) : Factory<List<BasePromoHandler>> {
    override fun get(): List<BasePromoHandler> {
        val subscriptionPromoHandler = subscriptionPromoHandlerProvider.get()
        val lightningOfferPromoHandler = lightningOfferPromoHandlerProvider.get()
        // The subscription promo comes first, so anything that iterates the list handles it before
        // the lightning offer.
        return listOf<BasePromoHandler>(subscriptionPromoHandler, lightningOfferPromoHandler)
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
