/*
 * Pairs an event name with string parameters, which may be null.
 */
package app.analytics.event

data class AnalyticsEvent(
    val name: String,
    val params: Map<String, String>?
)
