/*
 * Converts an AdConfigFeature into an AdConfig, mapping the banner, rewarded and native sections
 * with one shared BaseAdvtConfigMapper and the interstitial section with InterstitialConfigMapper.
 */
package com.dradario.advt.promo.feature.mapper

import app.ads.config.AdConfig
import com.dradario.advt.promo.feature.AdConfigFeature

class AdConfigMapper {
    private val baseAdvtMapper = BaseAdvtConfigMapper()
    private val interstitialConfigMapper = InterstitialConfigMapper()

    /**
     * Reads every lateinit property, so any one left unassigned throws
     * UninitializedPropertyAccessException.
     */
    fun transform(feature: AdConfigFeature): AdConfig =
        AdConfig(
            feature.appId,
            baseAdvtMapper.transform(feature.bannerConfig),
            interstitialConfigMapper.transform(feature.interstitialConfig),
            baseAdvtMapper.transform(feature.rewardedVideoConfig),
            baseAdvtMapper.transform(feature.nativeBannerConfig)
        )
}
