/*
 * Funnels every tracking entry point into the single abstract trackWithRetry: plain tracking
 * passes retry false, parameterless tracking passes an empty map, and the debug setting is
 * ignored.
 */
package analytics4

import analytics6.EventSink

abstract class BaseAnalyst : EventSink {
    final override fun track(name: String, params: Map<String, String>) {
        trackWithRetry(name, params, retry = false)
    }

    final override fun trackWithoutParams(name: String) {
        trackWithRetryWithoutParams(name, false)
    }

    final override fun trackWithRetryWithoutParams(name: String, enabled: Boolean) {
        trackWithRetry(name, emptyMap(), enabled)
    }

    final override fun setDebug(debug: Boolean) {
        // no-op
    }

    abstract override fun trackWithRetry(name: String, params: Map<String, String>, retry: Boolean)
}
