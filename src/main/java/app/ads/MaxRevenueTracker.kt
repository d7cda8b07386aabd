/*
 * Turns each paid-revenue callback from MAX into one analytics event by copying the ad's
 * identifying fields into a string map and passing it to the listener.
 */
package app.ads

import app.valvabex.AnalyticsListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import java.util.Locale

/**
 * Reports MAX ad revenue as an analytics event
 */
class MaxRevenueTracker(private val tracker: AnalyticsListener) : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        val placement = ad.placement
        val adUnitId = ad.adUnitId
        val creativeId = ad.creativeId.orEmpty()
        val networkName = ad.networkName
        val networkPlacement = ad.networkPlacement

        // Locale.ENGLISH keeps a dot as the decimal separator, and %f prints six decimals, so a
        // revenue of 0.0025 becomes "0.002500".
        val revenue = String.format(Locale.ENGLISH, "%f", ad.revenue)

        val adRevenueEvent = mapOf(
            "placement" to placement,
            "ad_unit_id" to adUnitId,
            "creative_id" to creativeId,
            "network_name" to networkName,
            "network_placement" to networkPlacement,
            "revenue" to revenue
        )
        tracker.onEvent("ad_impression_show_max", adRevenueEvent)
    }
}
