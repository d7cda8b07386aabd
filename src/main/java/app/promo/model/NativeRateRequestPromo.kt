/*
 * Rate request promo that carries only its type and its config bundle.
 */
package app.promo.model

import com.dradario.custompromos.promos.promo.PromoType

class NativeRateRequestPromo(
        promoConfigData: PromoBundle
) : AbstractPromo(PromoType.RATE_REQUEST_NATIVE, promoConfigData), PromoMarker
