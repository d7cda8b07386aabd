/*
 * Turns a cross-promotion request into an AppsFlyer click URL for the promoted app and passes it,
 * with that app's package name, to AlphaStartAction. The donor app, the placement's URL and type,
 * and for some placements a card position become query parameters after pid=cross_promo.
 */
package app.bratazo

import android.content.Context
import com.appsflyer.AppsFlyerProperties
import com.dradario.promo.lanvitec.LanviTecApp
import com.dradario.promo.lanvitec.LanviTecNavigator
import com.dradario.promo.lanvitec.PromoSource
import java.net.URLEncoder

class LanviTecTracker(context: Context) : LanviTecNavigator {
    private val appContext = context.applicationContext

    override fun openLanviTec(donor: LanviTecApp, promoted: LanviTecApp, placement: PromoSource) {
        val properties = AppsFlyerProperties.getInstance()
        // Nothing is sent while AppsFlyer is still waiting for the customer id
        if (!properties.getBoolean("waitForCustomerId", false)) {
            var url = "https://app.appsflyer.com/${promoted.packageName}?pid=cross_promo"
            val params = mutableMapOf<String, String?>(
                "c" to donor.name,
                "af_sub1" to URLEncoder.encode(placement.url, "UTF-8"),
                "af_adset" to placement.type,
            )
            // Card positions are one-based, so a count of 0 becomes card_1.
            if (placement is PromoSource.MoreApps) {
                params["af_ad"] = "card_${placement.count + 1}"
            }
            if (placement is PromoSource.NullPromo) {
                params["af_ad"] = null
            }
            params["af_siteid"] = donor.packageName
            // mutableMapOf keeps insertion order, so parameters come out as c, af_sub1, af_adset,
            // any af_ad, then af_siteid.
            params.entries.joinToString(separator = "") { (attr, value) ->
                "&$attr=$value"
            }.let { url += it }
            AlphaStartAction(appContext).execute(url, promoted.packageName)
        }
    }
}
