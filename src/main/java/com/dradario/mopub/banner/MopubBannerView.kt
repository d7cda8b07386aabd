/*
 * Extends MoPubView so that a banner listener which also implements AdShownListener receives the
 * view itself whenever an ad is shown; setBannerAdListener keeps such a listener and onAdShown
 * forwards to it.
 */
package com.dradario.mopub.banner

import android.content.Context
import android.util.AttributeSet
import com.mopub.mobileads.MoPubView

/**
 * Allows to handle onAdShown event by passing BannerAdListener
 * which must implement AdShownListener
 */
class MopubBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MoPubView(context, attrs) {

    private var adShownListener: AdShownListener? = null

    override fun onAdShown() {
        // MoPubView's own handling runs first, then the extra callback.
        super.onAdShown()
        adShownListener?.onAdShown(this)
    }

    override fun setBannerAdListener(listener: MoPubView.BannerAdListener) {
        super.setBannerAdListener(listener)
        if (listener is AdShownListener) {
            adShownListener = listener
        }
    }

    interface AdShownListener : MoPubView.BannerAdListener {
        fun onAdShown(bannerView: MoPubView)
    }
}
