/*
 * Passes native-ad callbacks from the base listener type on to a wrapped InternalNativeAdListener.
 * Each of the four events is forwarded straight through, with arguments reordered or dropped to
 * fit the listener's signatures. No state is kept between calls.
 */
package nativead

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.internal.InternalNativeAdListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement

class NativeAdForwarder(
    private val listener: InternalNativeAdListener
) : NativeAdListenerBase() {

    override fun onNativeAdLoaded(
        adapterNativeAdData: AdapterNativeAdData,
        nativeAdViewBinder: AdapterNativeAdViewBinder,
        adInfo: AdInfo?
    ) {
        // The listener takes the ad info first, so the loaded data and view binder each move one
        // place to the right.
        listener.onNativeAdLoaded(adInfo, adapterNativeAdData, nativeAdViewBinder)
    }

    override fun onNativeAdLoadFailed(error: IronSourceError?) {
        listener.onNativeAdLoadFailed(error)
    }

    override fun onNativeAdClicked(placement: Placement, adInfo: AdInfo?) {
        // The placement is dropped, and only the ad info reaches the listener.
        listener.onNativeAdClicked(adInfo)
    }

    override fun onNativeAdImpression(adInfo: AdInfo?) {
        listener.onNativeAdImpression(adInfo)
    }
}
