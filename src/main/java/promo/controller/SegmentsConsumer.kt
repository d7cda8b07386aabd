/*
 * Reports each segment list to the segment tracker under the load result's config source, and
 * skips reporting when that source is null.
 */
package promo.controller

import app.config.ConfigLoadResult
import app.segment.Segment
import io.reactivex.functions.Consumer

internal class SegmentsConsumer(
    private val controller: ConfigPromoController,
    private val configLoadResult: ConfigLoadResult
) : Consumer<List<Segment>> {
    override fun accept(userSegments: List<Segment>) {
        controller.segmentTracker.reportSegments(configLoadResult.configSource ?: return, userSegments)
    }
}
