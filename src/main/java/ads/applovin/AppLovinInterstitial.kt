/*
 * Wraps a MAX interstitial unit as a FullScreenAd. requestAd builds the unit and attaches an inner
 * listener, plus the revenue listener if one is already set. That listener turns SDK callbacks
 * into the base class's loaded, opened, closed, clicked and failure notifications. Until requestAd
 * has run with an activity, isAdReady is false and load, show and reset do nothing.
 */
package ads.applovin

import ads.mediation.AdPlacement
import ads.mediation.Advertisement
import ads.mediation.FullScreenAd
import android.app.Activity
import app.helpers.AppHelpers
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

/**
 * The interstitial placement served through AppLovin MAX, built like the rewarded video ad: the
 * unit is created in requestAd, loaded and shown on the manager's calls.
 */
internal class AppLovinInterstitial(activity: Activity) : FullScreenAd(activity, AdPlacement.INTERSTITIAL) {

    private var interstitialAd: MaxInterstitialAd? = null
    private var revenueListener: MaxAdRevenueListener? = null
    /**
     * Filled from the displayed ad in onAdDisplayed; before any display, getNetworkName falls back
     * to orEmpty.
     */
    private var networkName: String? = null

    override val isAdReady: Boolean get() = interstitialAd?.isReady ?: false

    override fun loadAd(params: Advertisement.AdvtParams?) {
        interstitialAd?.loadAd()
    }

    override fun showAd() {
        interstitialAd?.showAd()
    }

    /**
     * Call this before requestAd: the listener is attached only when the unit is built, so a later
     * call does not reach the current unit.
     */
    fun setRevenueListener(listener: MaxAdRevenueListener?) {
        revenueListener = listener
    }

    /**
     * The reference is kept after destroy; only requestAd replaces it with a new unit.
     */
    override fun reset() {
        interstitialAd?.destroy()
    }

    override fun getNetworkName(): String = networkName.orEmpty()

    /**
     * Without an activity no ad is created, and loadAd and showAd stay no-ops.
     */
    override fun requestAd(adUnitId: String) {
        val activity = getActivity() ?: return
        interstitialAd = MaxInterstitialAd(adUnitId, activity).also {
            it.setListener(InterstitialListener())
            revenueListener?.run { it.setRevenueListener(this) }
        }
    }

    private inner class InterstitialListener : MaxAdListener {

        override fun onAdLoaded(ad: MaxAd) {
            notifyLoaded()
        }

        /**
         * Load failures go to failWithError and display failures to failToShow, each with the MAX
         * error mapped by AppHelpers.
         */
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            failWithError(AppHelpers.mapMaxError(error))
        }

        override fun onAdDisplayed(ad: MaxAd) {
            networkName = ad.networkName
            notifyOpened()
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            failToShow(AppHelpers.mapMaxError(error))
        }

        override fun onAdHidden(ad: MaxAd) {
            notifyClosed()
        }

        override fun onAdClicked(ad: MaxAd) {
            notifyClicked()
        }
    }
}
