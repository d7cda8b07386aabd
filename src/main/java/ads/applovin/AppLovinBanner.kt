/*
 * Adapts an AppLovin MAX banner to the BannerAd base class. requestAd stores the ad unit id,
 * obtainView builds a MaxAdView for it, showAd starts loading and reset destroys the view. MAX
 * callbacks arrive on the inner listener, which forwards them to the base class's notify and fail
 * methods.
 */
package ads.applovin

import android.app.Activity
import android.view.View
import ads.mediation.Advertisement
import ads.mediation.BannerAd
import app.helpers.AppHelpers
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView

internal class AppLovinBanner(activity: Activity) : BannerAd<View>(activity) {

    /**
     * Attached only to views created after it is set, because obtainView reads it once when it
     * builds the view.
     */
    private var revenueListener: MaxAdRevenueListener? = null
    private var networkName: String? = null

    /**
     * Set by requestAd. Calling obtainView before requestAd throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adUnitId: String

    public override fun obtainView(): View? =
        getActivity()?.run {
            val bannerAd = MaxAdView(adUnitId, this)
            bannerAd.setListener(this@AppLovinBanner.AdViewListener())
            revenueListener?.run {
                bannerAd.setRevenueListener(this)
            }
            bannerAd
        }

    public fun setRevenueListener(listener: MaxAdRevenueListener?) {
        this.revenueListener = listener
    }

    public override fun reset() {
        (view as MaxAdView?)?.destroy()
    }

    /**
     * Stays empty until the first onAdDisplayed records the network that served the ad.
     */
    public override fun getNetworkName(): String = networkName.orEmpty()

    protected override fun requestAd(adId: String) {
        adUnitId = adId
    }

    /**
     * Loading starts here, not just display. The result comes back through onAdLoaded or
     * onAdLoadFailed.
     */
    protected override fun showAd(params: Advertisement.AdvtParams?) {
        (view as MaxAdView?)?.loadAd()
    }

    /**
     * Collapse and expand events are received but ignored.
     */
    private inner class AdViewListener : MaxAdViewAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            notifyLoaded()
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            failWithError(AppHelpers.mapMaxError(error))
        }

        override fun onAdClicked(ad: MaxAd) {
            notifyClicked()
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

        override fun onAdCollapsed(ad: MaxAd) {
        }

        override fun onAdExpanded(ad: MaxAd) {
        }
    }
}
