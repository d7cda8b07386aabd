/*
 * Adds an "action" entry from the action key to the source-name parameters, building the map once
 * on first read and reusing it.
 */
package app.analytics8

import analytics.api.KeyedEvent

abstract class ActionAnalyticsEvent(source: KeyedEvent, private val action: KeyedEvent) : SourceNameAnalyticsEvent(source) {

    private val lazyParams2 = lazy {
        val map = super.getParameters().toMutableMap()
        map["action"] = action.key
        map
    }

    override fun getParameters(): Map<String, String> {
        return lazyParams2.value
    }
}
