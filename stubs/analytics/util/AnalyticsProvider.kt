// Stands in for the event client of the maker's own in-house analytics SDK (not served): it keeps its settings and the events it is given; no network.
package analytics.util

import android.app.Application
import org.json.JSONObject

class AnalyticsProvider private constructor() {
    private var trackingEnabled = false
    private var loggingEnabled = false
    private var apiKey: String? = null
    private var serverUrl: String? = null
    private var token: String? = null
    private var requestHeaders: Map<*, *> = emptyMap<String, String>()
    private var application: Application? = null
    val events = mutableListOf<Pair<String, JSONObject>>()

    fun setTrackingEnabled(enabled: Boolean) {
        trackingEnabled = enabled
    }

    fun initialize(application: Application, apiKey: String) {
        this.application = application
        this.apiKey = apiKey
    }

    fun setServerUrl(url: String) {
        serverUrl = url
    }

    fun setToken(token: String) {
        this.token = token
    }

    fun setRequestHeaders(headers: Map<*, *>) {
        requestHeaders = headers
    }

    fun attachApplication(application: Application) {
        this.application = application
    }

    fun setLoggingEnabled(enabled: Boolean) {
        loggingEnabled = enabled
    }

    fun logEvent(event: String, params: JSONObject) {
        if (trackingEnabled) events.add(event to params)
    }

    companion object {
        private val instance = AnalyticsProvider()

        @JvmStatic
        fun getInstance(): AnalyticsProvider = instance
    }
}
