/*
 * Sends app events to the shared AnalyticsProvider singleton, which the constructor configures
 * once with the API key, the environment URL, a token and request headers. Every tracking entry
 * point ends in trackWithRetry. That method drops events the SessionStartFilter rejects, copies
 * the string params into a JSONObject and passes it to logEvent. setDebug switches both this
 * class's own error logging and the provider's logging.
 */
package app.analytics4

import analytics.util.AnalyticsProvider
import analytics6.EventFilter
import analytics6.EventSink
import analytics6.SessionStartFilter
import android.app.Application
import android.util.Log
import org.json.JSONException
import org.json.JSONObject

class InhouseAnalytics(application: Application, params: AnalyticsParams) :
    EventSink, EventFilter {

    private val eventValidator = SessionStartFilter(true)
    private var loggingEnabled = false

    init {
        // Destructuring follows the data class order, apiKey then environment; a null in either
        // makes requireNotNull throw IllegalArgumentException with the field name as message.
        val (apiKey, environment) = params
        requireNotNull(apiKey) { "apiKey" }
        requireNotNull(environment) { "environment" }
        AnalyticsProvider.getInstance().apply {
            setTrackingEnabled(true)
            initialize(application, apiKey)
            setServerUrl(environment.url)
            setToken("cHJveHktdXNlcjozQyk9Q3YncTd5L0A4Pjcp")
            setRequestHeaders(RequestHeaders.getHeaders())
            attachApplication(application)
        }
    }

    override fun track(event: String, params: Map<String, String>) {
        trackWithRetry(event, params, false)
    }

    override fun trackWithoutParams(event: String) {
        trackWithRetryWithoutParams(event, false)
    }

    override fun trackWithRetry(event: String, params: Map<String, String>, withRetry: Boolean) {
        // Events the filter rejects are dropped without any logging.
        if (!matches(event, params)) return
        val json = JSONObject()
        try {
            // If put throws, the event is still sent below with the keys copied before the
            // failure; the error is logged only after setDebug(true).
            params.forEach { (key, value) -> json.put(key, value) }
        } catch (t: JSONException) {
            if (loggingEnabled) Log.e(TAG, "Error with converting event params to JSON", t)
        }
        AnalyticsProvider.getInstance().logEvent(event, json)
    }

    override fun trackWithRetryWithoutParams(event: String, enabled: Boolean) {
        // Goes through track, so parameterless events also pass the filter and are sent with an
        // empty JSON object.
        track(event, emptyMap())
    }

    override fun setAnalyticsConsent(offline: Boolean) = Unit

    override fun setDebug(debug: Boolean) {
        loggingEnabled = debug
        AnalyticsProvider.getInstance().setLoggingEnabled(debug)
    }

    override fun matches(event: String, params: Map<String, String>): Boolean =
        eventValidator.matches(event, params)

    sealed class Environment {
        abstract val url: String

        object ProductionEnvironment : Environment(){
            override val url: String
                get() = "https://analytics.inhouse.example/events"
        }
    }

    companion object {
        private const val TAG = "ExampleInhouseAnalyst"
    }
}
