/*
 * Decorates another EventSink so every tracked event also carries the subclass's eventProperties,
 * converted to strings with toString. The no-params variants route through the params variants,
 * and debug and consent calls pass straight through.
 */
package app.analytics.base

import analytics6.EventSink

abstract class BaseEventLogger(private val delegate: EventSink) : EventSink {
	abstract val eventProperties: Map<String, Any>

	private fun stringifyProperties(): Map<String, String> =
		eventProperties.mapValues { it.value.toString() }

	final override fun track(event: String, params: Map<String, String>) {
		// The properties map is added last, so a property overrides a caller param with the same
		// key.
		delegate.track(event, params + stringifyProperties())
	}

	final override fun trackWithoutParams(event: String) {
		track(event, emptyMap())
	}

	final override fun trackWithRetry(event: String, params: Map<String, String>, useAf: Boolean) {
		delegate.trackWithRetry(event, params + stringifyProperties(), useAf)
	}

	final override fun trackWithRetryWithoutParams(event: String, isEnabled: Boolean) {
		trackWithRetry(event, emptyMap(), isEnabled)
	}

	override fun setDebug(isDebug: Boolean) {
		delegate.setDebug(isDebug)
	}

	override fun setAnalyticsConsent(isOffline: Boolean) {
		delegate.setAnalyticsConsent(isOffline)
	}
}
