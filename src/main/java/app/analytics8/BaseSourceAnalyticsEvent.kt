/*
 * Gives the event one parameter, "action", holding the source key; the map is built lazily on the
 * first getParameters call and then reused.
 */
package app.analytics8

import analytics.api.KeyedEvent
import analytics.api.TrackableEvent

abstract class BaseSourceAnalyticsEvent(private val source: KeyedEvent) : TrackableEvent {

    private val lazyParams = lazy {
        val key = getSource().key
        mapOf("action" to key)
    }

    override fun getParameters(): Map<String, String> {
        return lazyParams.value
    }

    protected fun getSource(): KeyedEvent {
        return source
    }
}
