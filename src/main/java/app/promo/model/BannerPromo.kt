/*
 * Banner promo that exposes the creative's image URL as its promo id and the pre-cache step as its
 * priority.
 */
package app.promo.model

import com.dradario.custompromos.promos.promo.PromoType
import creative.BannerCreative

class BannerPromo(
        promoConfigData: PromoBundle,
        creative: BannerCreative,
        private val preCacheStep: Int
) : AbstractPromo(PromoType.BANNER, promoConfigData), PromoData {
    private val url = creative.bannerImageUrl

    override fun getPromoId2() = url
    override fun getPriority2() = preCacheStep
}
