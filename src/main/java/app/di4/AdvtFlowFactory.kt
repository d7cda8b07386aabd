/*
 * Reads the feature provider, the ad config mapper and the three placement tokens eagerly on the
 * calling thread. It then defers building AdConfigLoader to an async block on
 * Dispatchers.background and returns whatever that call returns.
 */
package app.di4

import dagger.internal.Factory
import com.dradario.advt.promo.feature.mapper.AdConfigMapper
import kotlinx.coroutines.Dispatchers
import coroutines.async
import app.domain.songs.FeatureProvider
import javax.inject.Provider

class AdvtFlowFactory(
    private val module: AdModule,
    private val featureStore: Provider<FeatureProvider>,
    private val adConfigMapper: Provider<AdConfigMapper>,
    private val rewardedToken: Provider<String>,
    private val interstitialToken: Provider<String>,
    private val bannerToken: Provider<String>
) : Factory<Any> {

    override fun get(): Any {
        val featureProvider = featureStore.get()
        val adConfigMapper = adConfigMapper.get()
        val rewardedVideoToken = rewardedToken.get()
        val interstitialToken = interstitialToken.get()
        val bannerToken = bannerToken.get()
        // The block captures only the values already read above. AdConfigLoader receives the
        // tokens as banner, interstitial, rewarded, which differs from the order in which the
        // providers are read.
        return androidx.media.a_2.e().async(Dispatchers.background) {
            AdConfigLoader(
                featureProvider,
                adConfigMapper,
                bannerToken,
                interstitialToken,
                rewardedVideoToken
            )
        }
    }
}
