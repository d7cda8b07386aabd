/*
 * Checks each tracked event against the registries given to setTriggers and clears every registry
 * holding a listener with the same name whose params all appear with equal values in the tracked
 * params. Before setTriggers is called, nothing matches.
 */
package analytics.events

import analytics4.BaseAnalyst
import app.analytics.event.ListenerRegistry
import app.flowutil.orTrue

class EventTriggerMatcher : BaseAnalyst() {
    private var triggers: List<ListenerRegistry>? = null

    override fun setAnalyticsConsent(offline: Boolean) = Unit

    override fun trackWithRetry(event: String, params: Map<String, String>, retry: Boolean) {
        triggers?.forEach { triggerEntry ->
            val isEventOccurred = triggerEntry.listeners.any { analyticsEvent ->
                analyticsEvent.name == event && analyticsEvent.params?.all { (key, value) ->
                    params[key] == value
                }.orTrue()
            }
            // A listener with null params matches on name alone through orTrue.
            if (isEventOccurred) triggerEntry.clear()
        }
    }

    fun setTriggers(triggers: List<ListenerRegistry>) {
        this.triggers = triggers
    }
}
