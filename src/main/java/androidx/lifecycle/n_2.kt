/*
 * Provides c, which wraps an EventSink so that the parameters of track and trackWithRetry pass
 * through the decorator before they reach the wrapped sink. Calls without parameters, and the
 * debug and consent settings, go straight through.
 */
package androidx.lifecycle

import analytics6.EventDecorator
import analytics6.EventSink

/**
 * Wraps a sink so that every tracked event first passes through the decorator.
 */
object n_2 {
    @JvmStatic
    fun c(sink: EventSink, decorator: EventDecorator): EventSink = DecoratedSink(sink, decorator)

    private class DecoratedSink(private val sink: EventSink, private val decorator: EventDecorator) : EventSink {
        override fun track(eventName: String, params: Map<String, String>) =
            sink.track(eventName, decorator.decorate(params))

        override fun trackWithoutParams(eventName: String) = sink.trackWithoutParams(eventName)

        override fun trackWithRetry(eventName: String, params: Map<String, String>, retry: Boolean) =
            sink.trackWithRetry(eventName, decorator.decorate(params), retry)

        // The parameterless calls skip the decorator, so it adds nothing to them.
        override fun trackWithRetryWithoutParams(name: String, enabled: Boolean) = sink.trackWithRetryWithoutParams(name, enabled)

        override fun setDebug(debug: Boolean) = sink.setDebug(debug)

        override fun setAnalyticsConsent(offline: Boolean) = sink.setAnalyticsConsent(offline)
    }
}
