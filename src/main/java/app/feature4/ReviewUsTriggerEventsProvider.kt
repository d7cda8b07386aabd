/*
 * Builds the set of analytics events that trigger the review prompt from the ReviewUs feature's
 * triggerEvents, with a fixed fallback set.
 */
package app.feature4

import app.analytics.event.AnalyticsEvent
import app.domain.songs.FeatureProvider
import app.feature3.ReviewUsFeatureStore
import app.flow.pipeline.getOrNull
import app.mapping.Mapper
import app.repository.Catalog
import com.dradario.data.feature.ReviewUsFeature
import com.dradario.data.feature.entity.AnalyticsEventEntity

class ReviewUsTriggerEventsProvider(
    featureStore: FeatureProvider,
    private val analyticsEventMapper: Mapper<AnalyticsEventEntity, AnalyticsEvent>
) : ReviewUsFeatureStore<ReviewUsFeature>(
    featureStore,
    ReviewUsFeature::class
), Catalog {

    /**
     * Falls back to defaultEvents only when peekFeature fails or triggerEvents is null; an empty
     * list gives an empty set, and toSet drops duplicate mapped events.
     */
    override fun getItems(): Set<AnalyticsEvent> =
        peekFeature().getOrNull()?.triggerEvents?.map(analyticsEventMapper::map)?.toSet()
            ?: defaultEvents

    companion object {
        private val defaultEvents = setOf(
            AnalyticsEvent(
                name = "app_launched_with_parsed_config",
                params = mapOf("session" to "2")
            ),
            AnalyticsEvent(
                "app_updated",
                null
            )
        )
    }
}
