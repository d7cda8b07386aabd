package promo.flow

import app.promo.model.PromoPayload
import promo.interstitial.PromoInterceptor

/**
 * Shows the custom promos of one type; the promo's flow controller reports how it ends.
 */
interface PromoFlow {
    fun getPromoType(): String

    fun show(promo: PromoPayload, controller: PromoInterceptor.FlowController)
}
