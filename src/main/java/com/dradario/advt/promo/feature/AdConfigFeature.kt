/*
 * Holds the advertising settings under the key "ad_config": an app id plus one placement config
 * each for banner, interstitial, rewarded and native ads, each tagged with a FieldAlias name.
 */
package com.dradario.advt.promo.feature

import app.annotations.FieldAlias
import app.promo.config.KeyProvider

class AdConfigFeature : KeyProvider {

    override val key: String = "ad_config"

    @FieldAlias("app_id")
    lateinit var appId: String

    @FieldAlias("banner")
    lateinit var bannerConfig: BaseAdvtFeatureConfig

    @FieldAlias("interstitial")
    lateinit var interstitialConfig: InterstitialFeatureConfig

    @FieldAlias("rewarded")
    lateinit var rewardedVideoConfig: BaseAdvtFeatureConfig

    @FieldAlias("native")
    lateinit var nativeBannerConfig: BaseAdvtFeatureConfig
}
