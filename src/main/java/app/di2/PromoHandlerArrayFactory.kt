/*
 * Dagger factory that gathers the subscription-screen and lightning-offer promos into an
 * Array<SoundHandler>, asking both providers again on every get() call.
 */
package app.di2

import app.di.factories.LightingOfferPromo
import app.di.factories.SubscriptionScreenPromo
import dagger.internal.Factory
import domain.contracts.SoundHandler
import javax.inject.Provider

class PromoHandlerArrayFactory(
    private val module: AppModule,
    private val subscriptionPromoHandlerProvider: Provider<SubscriptionScreenPromo>,
    private val lightningOfferPromoHandlerProvider: Provider<LightingOfferPromo>
) : Factory<Array<SoundHandler>> {
    override fun get(): Array<SoundHandler> {
        val subscriptionPromoHandler = subscriptionPromoHandlerProvider.get()
        val lightningOfferPromoHandler = lightningOfferPromoHandlerProvider.get()
        // The order is fixed: index 0 is the subscription promo and index 1 is the lightning
        // offer.
        return arrayOf<SoundHandler>(subscriptionPromoHandler, lightningOfferPromoHandler)
    }
}
