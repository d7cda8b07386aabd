/*
 * Declares a mediation ads manager that adds no behaviour of its own: it passes each constructor
 * dependency to AdvtManager, including the deferred ad configuration.
 */
package ads

import android.app.Activity
import android.app.Application
import ads.mediation.AdManager
import ads.mediation.BannerAd
import ads.mediation.FullScreenAd
import app.ads.config.AdConfig
import app.consent3.NetworkInfoResolver
import app.consent3.PromoResolver
import app.consent3.Repository
import kotlinx.coroutines.Deferred
import app.rewarded.RewardedVideoAd

/**
 * Arguments reach AdvtManager with interstitial placed before banner, the reverse of this
 * constructor's own parameter order.
 */
class MediationAdsManager(
        application: Application,
        activity: Activity,
        networkInfoResolver: NetworkInfoResolver,
        adManager: AdManager,
        promoResolver: PromoResolver,
        userConsentResolver: Repository,
        banner: BannerAd<*>,
        interstitial: FullScreenAd,
        rewarded: RewardedVideoAd,
        adConfigDeferred: Deferred<AdConfig>
) : AdvtManager(
        application,
        activity,
        networkInfoResolver,
        adManager,
        promoResolver,
        userConsentResolver,
        interstitial,
        banner,
        rewarded,
        adConfigDeferred

) {

    companion object
}
