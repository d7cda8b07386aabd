package ads.mediation

import android.app.Activity
import ads.mediation.Advertisement.AdvtParams
import app.util.ImageUtil.isNetworkAvailable

abstract class FullScreenAd(activity: Activity, placement: AdPlacement, @JvmField val reloadOnClose: Boolean = true)
    : Advertisement(activity, placement) {

    /**
     * @return whether the subclass has a fullscreen ad cached
     */
    abstract val isAdReady: Boolean

    /**
     * Shows the cached ad; called after the network check
     */
    protected abstract fun showAd()

    /**
     * Loads the ad; called after the activity and network checks
     */
    protected abstract fun loadAd(params : AdvtParams?)

    final override fun isReady() = isAdReady

    /**
     * Displays the ad, or reports why it can't be shown
     */
    final override fun bindActivity(parent: Activity) {
        when {
            !isNetworkAvailable(parent) -> failToShow(AdvtError.NetworkError)
            isAdReady -> showAd()
            else -> failToShow(AdvtError.NoAdsError)
        }
    }

    /**
     * Checks the activity and the network before loading
     */
    final override fun showAd(params: AdvtParams?) {
        getActivity()?.let {
            if (!isNetworkAvailable(it)) {
                failWithError(AdvtError.NetworkError)
            } else {
                loadAd(params)
            }
        } ?: failWithError(AdvtError.InvalidStateError)
    }
}
