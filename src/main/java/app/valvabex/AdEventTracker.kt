/*
 * Forwards each ad lifecycle callback to its parent, then reports it to the analytics listener.
 * Most callbacks send a CommonAdEvent keyed by a numeric type code, and failures, openings and
 * starts also send the matching per-placement UnifiedAdEvent; requests send only the unified
 * request event.
 */
package app.valvabex

import ads.mediation.AdPlacement
import ads.mediation.Advertisement
import ads.mediation.AdvtError
import ads.mediation.AdvtListener
import ads.mediation.ProviderError

/**
 * An [AdvtListener] transforming its parent's events into
 * analytics actions to track advertisements
 * @param advtLogger tracker instance
 */
class AdEventTracker(
    private val advtLogger: AnalyticsListener
) : AdvtListener() {

    /**
     * Type codes map to CommonAdEvent suffixes: 1 loaded, 2 opened, 3 closed, 4 clicked, 5 show
     * failed, 6 load failed; a non-null error adds its message as a parameter.
     */
    private fun track(advt: Advertisement, type: Int, error: AdvtError?) {
        CommonAdEvent(advt.type, type, error)
            .run { advtLogger.onEvent(eventName, params) }
    }

    /**
     * The when is used as a value, so it must cover every AdPlacement; the error message becomes
     * fail_reason.
     */
    private fun trackFailure(advt: Advertisement, error: AdvtError) {
        (error.message).let { message ->
            when (advt.type) {
                AdPlacement.BANNER -> UnifiedAdEvent.AdBannerFailEvent(message)
                AdPlacement.REWARDED_VIDEO -> UnifiedAdEvent.AdRewardedFailEvent(
                    message
                )
                AdPlacement.INTERSTITIAL -> UnifiedAdEvent.AdInterstitialFailEvent(
                    message
                )
            }
        }.run { advtLogger.onEvent(eventName, params) }
    }

    override fun onAdClicked(advt: Advertisement) {
        super.onAdClicked(advt)
        track(advt, 4, null)
    }

    override fun onAdClosed(advt: Advertisement) {
        super.onAdClosed(advt)
        track(advt, 3, null)
    }

    override fun onAdFailedToLoad(advt: Advertisement, error: AdvtError) {
        super.onAdFailedToLoad(advt, error)
        track(advt, 6, error)
        // Load failures send the placement fail event only for ProviderError, while show failures
        // always send it.
        if (error is ProviderError) {
            trackFailure(advt, error)
        }
    }

    override fun onAdFailedToShow(advt: Advertisement, error: AdvtError) {
        super.onAdFailedToShow(advt, error)
        // For an interstitial, this sends the show_failed common event with the error, then
        // ad_interstitial_fail with the same message.
        track(advt, 5, error)
        trackFailure(advt, error)
    }

    override fun onAdLoaded(advt: Advertisement) {
        super.onAdLoaded(advt)
        track(advt, 1, null)
    }

    override fun onAdOpened(advt: Advertisement) {
        super.onAdOpened(advt)
        track(advt, 2, null)
        // The ad unit id is sent as the placement parameter.
        advt.getAdUnitId().let { placement ->
            advt.type.let {
                when (it) {
                    AdPlacement.BANNER -> UnifiedAdEvent.AdBannerShowEvent(placement)
                    AdPlacement.REWARDED_VIDEO -> UnifiedAdEvent.AdRewardedShowEvent(
                        placement
                    )
                    AdPlacement.INTERSTITIAL -> UnifiedAdEvent.AdInterstitialShowEvent(
                        placement
                    )
                }
            }
        }.run { advtLogger.onEvent(eventName, params) }
    }

    override fun onAdRequest(advt: Advertisement) {
        super.onAdRequest(advt)
        // Requests have no common event code, so only the unified request event is sent.
        UnifiedAdEvent.AdRequestEvent(advt)
            .run { advtLogger.onEvent(eventName, params) }
    }

    override fun onAdStart(advt: Advertisement) {
        super.onAdStart(advt)
        // Banners yield null, and the safe call then skips logging.
        with(advt) {
            getAdUnitId().let { placement ->
                when (type) {
                    // banners have no start event
                    AdPlacement.BANNER -> null
                    AdPlacement.REWARDED_VIDEO ->
                        UnifiedAdEvent.AdRewardedStartEvent(
                            placement
                        )
                    AdPlacement.INTERSTITIAL ->
                        UnifiedAdEvent.AdInterstitialStartEvent(
                            placement
                        )
                }
            }
        }?.run { advtLogger.onEvent(eventName, params) }
    }
}
