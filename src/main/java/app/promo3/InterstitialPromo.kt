package app.promo3

import android.app.Activity
import app.logging.Logger2
import app.promo.model.PromoCacheConfig

/**
 * Interstitial promotion. Showing it here only reports a failure,
 * since the campaign is expected to be intercepted before.
 */
internal open class InterstitialPromo(
    config: PromoCacheConfig,
    relatedCampaignId: String,
    private val logger: Logger2
) : PromoPresenter<PromoCacheConfig>(config, relatedCampaignId) {

    override fun showPromo(activity: Activity) {
        logger.verbose(
            TAG,
            "Interstitial campaign wasn't intercepted and failed to show." +
                    " Campaign name: '${config.promoId}'."
        )
        // A show always fails here, because reaching this method means the campaign was not
        // intercepted.
        notifyFailedToShow()
    }

    /**
     * Notify that promotion was cached.
     */
    fun onFinished() {
        // Reports precaching only; no show or close is signalled.
        notifyPrecache()
    }

    companion object {
        private const val TAG = "InterstitialPromo"
    }
}
