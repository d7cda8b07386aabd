/*
 * Combiner that drops the readiness flag and yields the promo cache, gating work on readiness.
 */
package promo.controller

import promo.controller2.PromoCache
import io.reactivex.functions.BiFunction

internal object ControllerSelector : BiFunction<Boolean, PromoCache, PromoCache> {
    override fun apply(t1: Boolean, promoController: PromoCache): PromoCache {
        return promoController
    }
}
