/*
 * Logs each paid MAX ad revenue as a max_ad_impression event, with the revenue as text.
 */
package app.revenue

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import logging.AnalyticsLogger
import java.util.Locale

class MaxRevenueTracker(private val eventLogger: AnalyticsLogger) : MaxAdRevenueListener {

    override fun onAdRevenuePaid(ad: MaxAd) {
        // %f with Locale.ENGLISH gives six decimals and a dot, e.g. 0.0123 becomes "0.012300".
        val value = String.format(Locale.ENGLISH, "%f", ad.revenue)

        eventLogger.logEvent(
            "max_ad_impression",
            mapOf(
                "value" to value
            )
        )
    }

}
