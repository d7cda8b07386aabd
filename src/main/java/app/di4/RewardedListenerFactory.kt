/*
 * Creates a rewarded video ad for the injected activity, flags it loaded and attaches the
 * composite revenue listener. Each get() call returns a new instance.
 */
package app.di4

import android.app.Activity
import app.ads3.AdRevenueListeners
import dagger.internal.Factory
import javax.inject.Provider
import app.rewarded.RewardedVideoAd

class RewardedListenerFactory(
    private val module: AdModule,
    private val activity: Provider<Activity>,
    private val compositeAdRevenueListener: Provider<AdRevenueListeners>
) : Factory<Any> {

    override fun get(): Any {
        val activity = activity.get()
        val adRevenueListener = compositeAdRevenueListener.get()
        val rewardedVideo = RewardedVideoAd(activity)
        // Both setters run before the return, so callers never see the ad without its revenue
        // listener.
        rewardedVideo.setLoaded(true)
        rewardedVideo.setRevenueListener(adRevenueListener)
        return rewardedVideo
    }

}
