/*
 * Builds the app's ad manager on each get() call. It pulls the activity, the session counter, the
 * analytics listener, the three ad units and the three placement tokens from their providers, then
 * wires them into one AdManager. The ad units are flagged loaded and handed to the manager before
 * it receives its configuration. The tokens become the banner, interstitial and rewarded
 * placements of that configuration.
 */
package app.di4

import android.app.Activity
import app.ads.config.AdConfig
import app.ads.config.InterstitialConfig
import app.ads.config.PlacementConfig
import app.valvabex.AnalyticsListener
import dagger.internal.Factory
import javax.inject.Provider
import ads.mediation.AdManager
import ads.mediation.Advertisement
import ads.mediation.BannerAd
import ads.mediation.Countable
import ads.mediation.FullScreenAd
import app.rewarded.RewardedVideoAd

class AdManagerFactory(
    private val module: AdModule,
    private val activity: Provider<Activity>,
    private val sessionNumberProvider: Provider<Countable>,
    private val advtLogger: Provider<AnalyticsListener>,
    private val banner: Provider<BannerAd<*>>,
    private val interstitial: Provider<FullScreenAd>,
    private val rewarded: Provider<RewardedVideoAd>,
    private val rewardedToken: Provider<String>,
    private val interstitialToken: Provider<String>,
    private val bannerToken: Provider<String>
) : Factory<Any> {


    override fun get(): Any {
        val activity = activity.get()
        val sessionNumberProvider = sessionNumberProvider.get()
        val advtLogger = advtLogger.get()
        val banner = banner.get()
        val interstitial = interstitial.get()
        val rewarded = rewarded.get()
        val rewardedVideoToken = rewardedToken.get()
        val interstitialToken = interstitialToken.get()
        val bannerToken = bannerToken.get()

        val adManager = AdManager(activity, sessionNumberProvider, advtLogger)
        adManager.setDebugLogging(false)
        // The array order is rewarded, banner, interstitial. The same array is first flagged and
        // then spread into load(), so each unit is flagged before the manager sees it.
        val ads = arrayOf<Advertisement>(rewarded, banner, interstitial)
        for (ad in ads) {
            ad.setLoaded(true)
        }
        adManager.load(*ads)
        adManager.setMuted(true)

        val bannerConfig = PlacementConfig(bannerToken, true)
        val interstitialConfig = InterstitialConfig(interstitialToken)
        val rewardedConfig = PlacementConfig(rewardedVideoToken, true)
        // Empty, disabled placement
        val emptyConfig = PlacementConfig("", false)
        // initialize() runs last, after load() and setMuted(true), so the manager gets its
        // placements only after the ad units are attached.
        adManager.initialize(AdConfig("", bannerConfig, interstitialConfig, rewardedConfig, emptyConfig))
        return adManager
    }
}
