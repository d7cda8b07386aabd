/*
 * Loads the ad configuration by mapping the stored AdConfigFeature through AdConfigMapper. If the
 * feature store yields no value, it falls back to a default config built from the three placement
 * ids passed to load.
 */
package app.di4

import app.ads.config.AdConfig
import app.ads.config.InterstitialConfig
import app.ads.config.PlacementConfig
import app.domain.songs.FeatureProvider
import app.flow.pipeline.getOrElse
import app.flow.pipeline.map
import com.dradario.advt.promo.feature.AdConfigFeature
import com.dradario.advt.promo.feature.mapper.AdConfigMapper

class AdConfigLoader(
    private val featureStore: FeatureProvider,
    private val mapper: AdConfigMapper
) {

    suspend fun load(start: String, under: String, over: String): AdConfig {
        return featureStore
            .getFeature(AdConfigFeature::class)
            .map { mapper.transform(it) }
            .getOrElse(
                AdConfig(
                    "",
                    PlacementConfig(
                        id = start,
                        enabled = true
                    ),
                    InterstitialConfig(
                        id = under
                    ),
                    PlacementConfig(
                        id = over,
                        enabled = true
                    ),
                    PlacementConfig(
                        id = "",
                        enabled = false
                    )
                )
            )
    }
}
