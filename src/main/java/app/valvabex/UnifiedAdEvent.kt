/*
 * Defines the fixed analytics events for ads as subclasses of one sealed base, each passing a
 * constant name and a small parameter map; only the impression event builds its name from a value.
 */
package app.valvabex

import ads.mediation.Advertisement
import java.util.Locale

sealed class UnifiedAdEvent(val eventName: String, val params: Map<String, String>) {

    override fun toString(): String {
        return "UnifiedAdEvent(eventName='$eventName', params='$params')"
    }

    /**
     * Fail events carry the failure reason under fail_reason, one class per placement.
     */
    class AdBannerFailEvent(failureReason: String) :
            UnifiedAdEvent("ad_banner_fail", mapOf("fail_reason" to failureReason))

    class AdInterstitialFailEvent(failureReason: String) :
            UnifiedAdEvent("ad_interstitial_fail", mapOf("fail_reason" to failureReason))

    class AdRewardedFailEvent(failureReason: String) :
            UnifiedAdEvent("ad_rewarded_fail", mapOf("fail_reason" to failureReason))

    /**
     * Show and start events carry the ad unit id, as AdEventTracker passes it, under placement.
     */
    class AdBannerShowEvent(placement: String) :
            UnifiedAdEvent("ad_banner_show", mapOf("placement" to placement))

    class AdInterstitialShowEvent(placement: String) :
            UnifiedAdEvent("ad_interstitial_show", mapOf("placement" to placement))

    class AdRewardedShowEvent(placement: String) :
            UnifiedAdEvent("ad_rewarded_show", mapOf("placement" to placement))

    class AdInterstitialStartEvent(placement: String) :
            UnifiedAdEvent("ad_interstitial_start", mapOf("placement" to placement))

    class AdRewardedStartEvent(placement: String) :
            UnifiedAdEvent("ad_rewarded_start", mapOf("placement" to placement))

    /**
     * Sends the placement type name and the display source.
     */
    class AdRequestEvent(advt: Advertisement) :
            UnifiedAdEvent("ad_request", mapOf(
                    "ad_type" to advt.type.getName(),
                    "source" to advt.getDisplaySource().valueOrUndefined()
            ))

    /**
     * Locale.US keeps the digits ASCII on any device, so 100 yields ad_performed_inter_100; a null
     * network name is sent as undefined.
     */
    class AdInterImpressionEvent(
        advt: Advertisement,
        impressionsCount: Int
    ) : UnifiedAdEvent(
            String.format(Locale.US, "ad_performed_inter_%d", impressionsCount),
            mapOf(
                    "ad_network" to (advt.getNetworkName() ?: "undefined"),
                    "ad_unit_id" to advt.getAdUnitId(),
                    "source" to advt.getLoadingSource().valueOrUndefined()
            )
    )
}
