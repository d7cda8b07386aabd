/*
 * Copies an AnalyticsEventEntity's name and params unchanged into a new AnalyticsEvent, without
 * any validation.
 */
package app.mapper

import app.analytics.event.AnalyticsEvent
import app.mapping.Mapper
import com.dradario.data.feature.entity.AnalyticsEventEntity

class AnalyticsEventMapper : Mapper<AnalyticsEventEntity, AnalyticsEvent> {

    override fun map(entity: AnalyticsEventEntity): AnalyticsEvent = AnalyticsEvent(entity.name, entity.params)

}
