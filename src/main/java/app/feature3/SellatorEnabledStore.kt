/*
 * Reads the flag of the feature registered under the sellator key in a one-entry feature map, and
 * exposes it as FlagSource.isEnabled.
 */
package app.feature3

import app.flow.pipeline.getOrElse
import app.flow.pipeline.map
import app.source.FlagSource
import app.domain.songs.FeatureProvider as FeatureStore
import com.dradario.piano.data.feature.CommonSellatorEnabledFeature

class SellatorEnabledStore(
    featureStore: FeatureStore
) : FeatureMapProvider(
    featureStore,
    mapOf(SELLATOR_KEY to CommonSellatorEnabledFeature::class)
), FlagSource {

    /**
     * A missing or unreadable sellator feature yields false, so the flag stays off.
     */
    override suspend fun isEnabled(): Boolean {
        // The lookup uses the same key as the constructor's map, so both must stay on
        // SELLATOR_KEY.
        return findFeature<CommonSellatorEnabledFeature>(SELLATOR_KEY)
            .map(CommonSellatorEnabledFeature::isEnabled)
            .getOrElse(false)
    }

    companion object {
        const val SELLATOR_KEY = "sellator"
    }

}
