/*
 * Wraps an AppLovin MAX rewarded ad in the FullScreenAd lifecycle. requestAd creates the MAX ad
 * for a unit id and attaches the inner listener. That listener turns MAX callbacks into the base
 * class's loaded, opened, clicked, closed and failure notifications, and forwards rewards to the
 * RewardCallback. loadAd, showAd and reset do nothing until requestAd has created an ad.
 */
package app.rewarded

import ads.mediation.Advertisement
import ads.mediation.AdPlacement
import ads.mediation.FullScreenAd
import android.app.Activity
import app.helpers.AppHelpers
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd

public class RewardedVideoAd(activity: Activity) : FullScreenAd(activity, AdPlacement.REWARDED_VIDEO) {

    private var rewardedAd: MaxRewardedAd? = null
    private var revenueListener: MaxAdRevenueListener? = null
    private var networkName: String? = null
    private var listener: RewardCallback? = null

    /**
     * False while no ad has been created, and also while MAX reports the ad as not ready.
     */
    override val isAdReady: Boolean get() = rewardedAd?.isReady ?: false

    override fun loadAd(advtParams: Advertisement.AdvtParams?) {
        rewardedAd?.loadAd()
    }

    override fun showAd() {
        rewardedAd?.showAd()
    }

    /**
     * The listener is only attached inside requestAd, so it must be set before requestAd to reach
     * that ad.
     */
    public open fun setRevenueListener(listener: MaxAdRevenueListener?) {
        revenueListener = listener
    }

    public fun setListener(listener: RewardCallback) {
        this.listener = listener
    }

    override fun reset() {
        rewardedAd?.destroy()
    }

    /**
     * Empty until an ad has been displayed, because the name is captured in onAdDisplayed.
     */
    override fun getNetworkName(): String = networkName.orEmpty()

    override fun requestAd(adId: String) {
        val activity = getActivity()
        // Without an activity no ad is created, and any earlier rewardedAd is kept.
        if (activity != null) {
            rewardedAd = MaxRewardedAd.getInstance(adId, activity).also {
                it.setListener(RewardedListener())
                revenueListener?.run { it.setRevenueListener(this) }
            }
        }
    }

    private inner class RewardedListener() : MaxRewardedAdListener {

        override fun onAdClicked(ad: MaxAd) {
            notifyClicked()
        }

        /**
         * Display failures go to failToShow, while load failures in onAdLoadFailed go to
         * failWithError.
         */
        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            val typedError = AppHelpers.mapMaxError(error)
            failToShow(typedError)
        }

        override fun onAdDisplayed(ad: MaxAd) {
            networkName = ad.networkName
            notifyOpened()
        }

        override fun onAdHidden(ad: MaxAd) {
            notifyClosed()
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            val typedError = AppHelpers.mapMaxError(error)
            failWithError(typedError)
        }

        override fun onAdLoaded(ad: MaxAd) {
            notifyLoaded()
        }

        override fun onRewardedVideoCompleted(ad: MaxAd) {}

        override fun onRewardedVideoStarted(ad: MaxAd) {}

        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
            listener?.onRewarded()
        }
    }
}
