/*
 * Implements the tracker interface on top of an event sink: events, name-and-params pairs and
 * screen names all end up as sink track calls, while exceptions go to Crashlytics from the default
 * Firebase app.
 */
package analytics4

import analytics.api.AnalyticsTracker
import analytics.api.TrackableEvent
import analytics6.EventSink
import app.analytics8.StaticAnalyticsEvent
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Objects

class StAnalystBridge(
    private val analyst: EventSink,
    stAnalystSender: AnalyticsSenderProxy
) : AnalyticsTracker {

    override fun logEvent(event: TrackableEvent) {
        analyst.track(event.eventName, event.parameters)
    }

    override fun logEventWithParams(eventName: String, params: Map<String, String>) {
        val trackableEvent = StaticAnalyticsEvent(eventName, params)
        analyst.track(trackableEvent.eventName, trackableEvent.parameters)
    }

    override fun logScreen(screenName: String) {
        logEvent(StaticAnalyticsEvent(screenName))
    }

    override fun logException(e: Throwable) {
        val crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
        Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.")
        crashlytics.recordException(e)
    }

    /**
     * Registers itself with the proxy on construction, so events the proxy forwards start arriving
     * here as soon as this bridge exists.
     */
    init {
        stAnalystSender.setSender(this)
    }
}
