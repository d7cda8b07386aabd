/*
 * Exposes the moreAppsVersion field of the MoreAppsFeature loaded through FeatureProvider as this
 * CounterSource's count.
 */
package app.feature3

import app.flow.pipeline.success
import app.flow.pipeline.map
import app.flow.pipeline.rightOrDefault
import app.source.CounterSource
import app.domain.songs.FeatureProvider as FeatureStore
import com.dradario.moreapps.model.entity.MoreAppsFeature

class MoreAppsVersionStore(
    featureStore: FeatureStore
) : FeatureProvider<MoreAppsFeature>(featureStore, MoreAppsFeature::class), CounterSource {

    override suspend fun getCount(): Int {
        // The -1 passed to rightOrDefault is the count reported when the feature result is not a
        // right.
        return awaitFeature().map(MoreAppsFeature::moreAppsVersion).rightOrDefault(-1).success()
    }

    companion object
}
