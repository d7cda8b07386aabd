/*
 * Sends one SEGMENT event per segment name, and in two cases sends a single placeholder name
 * instead.
 */
package app.analytics2

import app.analytics.AnalyticsSender
import app.segment.Segment
import com.dradario.custompromos.loader.ConfigResponse.Source

class SegmentReporter(private val sender: AnalyticsSender) {

    fun reportSegments(configSource: Source, segments: List<Segment>) {
        // The DEFAULT source is checked first, so it sends "default" even when segments exist;
        // otherwise an empty list sends "global".
        val singleElement = when {
            configSource == Source.DEFAULT -> "default"
            segments.isEmpty() -> "global"
            else -> null
        }
        val reportSegments = singleElement?.let { listOf(it) } ?: segments.map { it.slug }

        reportSegments.forEach {
            val params = mapOf("name" to it)
            sender.send("SEGMENT", params)
        }
    }

}
