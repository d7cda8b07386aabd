/*
 * Forwards each paid-revenue callback from AppLovin MAX to AppsFlyer ad-revenue logging. It sends
 * a payload of ad unit, ad type, placement and country, plus the revenue amount and a fixed
 * US-dollar currency. The activity is held weakly, so the listener does not keep it alive.
 */
package ads.revenue

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.sdk.AppLovinSdk
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.appsflyer.adrevenue.adnetworks.AppsFlyerAdNetworkEventType
import java.lang.ref.WeakReference
import java.util.Locale

class AdRevenueForwarder(activity: Activity) :
    MaxAdRevenueListener {

    private val activityRef = WeakReference(activity)

    override fun onAdRevenuePaid(ad: MaxAd) {
        val payloadMap: MutableMap<String, String> = LinkedHashMap()
        payloadMap["ad_unit"] = ad.adUnitId
        // Known formats map to the string form of the matching AppsFlyer event type; any other
        // format falls back to the MAX format's display name.
        val adType = when {
            ad.format == MaxAdFormat.BANNER -> AppsFlyerAdNetworkEventType.BANNER
            ad.format == MaxAdFormat.INTERSTITIAL -> AppsFlyerAdNetworkEventType.INTERSTITIAL
            ad.format == MaxAdFormat.REWARDED -> AppsFlyerAdNetworkEventType.REWARDED
            ad.format == MaxAdFormat.NATIVE -> AppsFlyerAdNetworkEventType.NATIVE
            else -> null
        }?.toString() ?: ad.format.displayName
        payloadMap["ad_type"] = adType
        payloadMap["placement"] = ad.networkPlacement
        var countryISO: String? = ""

        // If the activity has been collected or the SDK has no configuration, country stays empty;
        // a null country code is also stored as empty.
        val config = activityRef.get()?.let { AppLovinSdk.getInstance(it)?.configuration }
        if (config != null) {
            countryISO = config.countryCode
        }
        payloadMap["country"] = countryISO ?: ""
        val network =
            com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork.applovinmax

        val revenue = ad.revenue
        val currency = java.util.Currency.getInstance(Locale.US)
        AppsFlyerAdRevenue.logAdRevenue(
            ad.networkName,
            network,
            currency,
            revenue, payloadMap
        )
    }
}
