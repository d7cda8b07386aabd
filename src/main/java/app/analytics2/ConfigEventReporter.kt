/*
 * Sends config download and parsing milestones to the analytics sender. The two completed events
 * also carry a success flag, plus the failure reason and the lowercased source when these are
 * given.
 */
package app.analytics2

import app.analytics.AnalyticsSender
import com.dradario.custompromos.loader.ConfigResponse.Source
import java.util.Locale

class ConfigEventReporter(private val sender: AnalyticsSender) {

    private fun buildParams(failureReason: String?) = mutableMapOf<String, String>().apply {
        // success is "true" only when no failure reason was passed, so a null reason marks the
        // step as succeeded.
        put("success", (failureReason == null).toString())
        failureReason?.let { put("failure_reason", it) }
    }

    fun reportDownloadStarted() {
        sender.send("config_download_started")
    }

    fun reportParsingStarted() {
        sender.send("config_parsing_started")
    }

    fun reportDownloadCompleted(failureReason: String?) {
        sender.send("config_download_completed", buildParams(failureReason))
    }

    fun reportParsingCompleted(source: Source?, failureReason: String?) {
        sender.send("config_parsing_completed", buildParams(failureReason).apply {
            source?.let { put("source", it.name.lowercase(Locale.US)) }
        })
    }

}
