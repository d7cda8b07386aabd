/*
 * HTML promo that reports the creative's HTML URL as its label and the constructor's load timeout
 * seconds as its version.
 */
package app.promo.model

import com.dradario.custompromos.promos.promo.PromoType
import app.banner.DiskCache
import creative.HtmlCreative

class HtmlPromo(
        promoConfigData: PromoBundle,
        creative: HtmlCreative,
        private val loadTimeoutSeconds: Int,
        private val cache: DiskCache
) : AbstractPromo(PromoType.HTML, promoConfigData), PromoSettings {
    private val url = creative.htmlUrl

    override fun getVersion() = loadTimeoutSeconds
    override fun getLabel() = url
}
