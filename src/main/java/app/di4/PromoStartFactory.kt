/*
 * Resolves the promo controller on the calling thread, then builds PromoFlowFlag around it inside
 * an async block on Dispatchers.background and returns that call's result.
 */
package app.di4

import dagger.internal.Factory
import kotlinx.coroutines.Dispatchers
import coroutines.async
import javax.inject.Provider
import promo.controller.ConfigPromoController

class PromoStartFactory(
    private val module: ModuleConstants,
    private val promoManager: Provider<ConfigPromoController>
) : Factory<Any> {

    override fun get(): Any {
        val controller = promoManager.get()
        return androidx.media.a_2.e().async(Dispatchers.background) {
            PromoFlowFlag(controller)
        }
    }

}
