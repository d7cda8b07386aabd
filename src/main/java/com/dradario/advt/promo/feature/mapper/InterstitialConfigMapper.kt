/*
 * Copies an interstitial's id, enabled flag and impressions limit, in that order, into an
 * InterstitialConfig.
 */
package com.dradario.advt.promo.feature.mapper

import app.ads.config.InterstitialConfig
import com.dradario.advt.promo.feature.InterstitialFeatureConfig

class InterstitialConfigMapper {
    fun transform(feature: InterstitialFeatureConfig): InterstitialConfig =
        InterstitialConfig(feature.id, feature.enabled, feature.impressionsLimit)
}
