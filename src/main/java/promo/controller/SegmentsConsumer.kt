package promo.controller

import app.config.ConfigLoadResult
import app.segment.Segment

internal class SegmentsConsumer(
    private val controller: ConfigPromoController,
    private val configLoadResult: ConfigLoadResult
) : xy.e_2<List<Segment>> {
    /**
     * Reports the user segments tagged with the source of the config that produced them.
     */
    override fun accept(userSegments: List<Segment>) {
        controller.segmentTracker.reportSegments(configLoadResult.configSource, userSegments)
    }
}
