/*
 * Creates an AppLovin banner for the injected activity, flags it loaded and attaches the composite
 * revenue listener before returning it. Each get() call makes a new banner.
 */
package app.di4

import android.app.Activity
import app.ads3.AdRevenueListeners
import ads.applovin.AppLovinBanner
import dagger.internal.Factory
import javax.inject.Provider

class BannerListenerFactory(
    private val module: AdModule,
    private val activity: Provider<Activity>,
    private val compositeAdRevenueListener: Provider<AdRevenueListeners>
) : Factory<Any> {

    override fun get(): Any {
        val activity = activity.get()
        val adRevenueListener = compositeAdRevenueListener.get()
        val banner = AppLovinBanner(activity)
        banner.setLoaded(true)
        banner.setRevenueListener(adRevenueListener)
        return banner
    }

}
