/*
 * Holds the app ID and per-type placement configs, returns the config for a requested placement,
 * and converts the interstitial cap into a usable limit.
 */
package app.ads.config

import ads.mediation.AdPlacement

/**
 * Contains configurations for all possible placements
 * as well as the app ID
 */
data class AdConfig(
        private val appId: String,
        private val bannerConfig: PlacementConfig,
        private val interstitialConfig: InterstitialConfig,
        private val rewardedVideoConfig: PlacementConfig,
        private val nativeBannerConfig: PlacementConfig
) {
    fun configFor(type: AdPlacement): PlacementConfig = when (type) {
        AdPlacement.BANNER -> bannerConfig
        AdPlacement.INTERSTITIAL -> interstitialConfig
        AdPlacement.REWARDED_VIDEO -> rewardedVideoConfig
    }

    /**
     * A cap of -1 becomes Int.MAX_VALUE, so there is no limit to check; other negatives clamp to 0
     * (-3 gives 0, 5 stays 5).
     */
    fun interstitialCap(): Int = when (val cap = interstitialConfig.cap) {
        -1   -> Int.MAX_VALUE
        else -> if (cap >= 0) cap else 0
    }
}
