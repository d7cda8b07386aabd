/*
 * Creates an AppLovin interstitial bound to the injected activity, flags it loaded and attaches
 * the composite revenue listener. Each get() call returns a new instance.
 */
package app.di4

import android.app.Activity
import app.ads3.AdRevenueListeners
import dagger.internal.Factory
import javax.inject.Provider
import ads.applovin.AppLovinInterstitial

class InterstitialListenerFactory(
    private val module: AdModule,
    private val activity: Provider<Activity>,
    private val compositeAdRevenueListener: Provider<AdRevenueListeners>
) : Factory<Any> {

    override fun get(): Any {
        val activity = activity.get()
        val adRevenueListener = compositeAdRevenueListener.get()
        val interstitial = AppLovinInterstitial(activity)
        // The loaded flag and the revenue listener are both set before the object is returned, so
        // the caller always receives a fully configured unit.
        interstitial.setLoaded(true)
        interstitial.setRevenueListener(adRevenueListener)
        return interstitial
    }

}
