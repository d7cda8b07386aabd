package promo.controller

import promo.controller2.PromoCache

/**
 * The Boolean only pairs the call with readiness; its value is discarded.
 */
internal object ControllerSelector : xy.c_2<Boolean, PromoCache, PromoCache> {
    override fun apply(t1: Boolean, promoController: PromoCache): PromoCache {
        return promoController
    }
}
