package analytics6

/**
 * Composite [EventSink] that broadcasts every event to an ordered chain of sinks.
 *
 * All events are delivered to every child sink in the order they were added.
 */
class CompositeAnalyst(children: List<EventSink>) : EventSink {

    /**
     * Copied so later changes to the caller's list leave this chain unchanged; the list order is
     * the delivery order.
     */
    private val children: MutableList<EventSink> = ArrayList(children)

    /** Turns every sink's debug output on or off (LoggingAnalyst prints only while it is on). */
    fun setEnabled(enabled: Boolean) = setDebug(enabled)

    override fun track(event: String, params: Map<String, String>) {
        // A sink that throws stops delivery to every sink after it in the chain.
        for (analyst in children) analyst.track(event, params)
    }

    override fun trackWithoutParams(event: String) {
        for (analyst in children) analyst.trackWithoutParams(event)
    }

    override fun trackWithRetry(event: String, params: Map<String, String>, timed: Boolean) {
        for (analyst in children) analyst.trackWithRetry(event, params, timed)
    }

    override fun trackWithRetryWithoutParams(event: String, timed: Boolean) {
        for (analyst in children) analyst.trackWithRetryWithoutParams(event, timed)
    }

    override fun setDebug(enabled: Boolean) {
        for (analyst in children) analyst.setDebug(enabled)
    }

    override fun setAnalyticsConsent(offline: Boolean) {
        for (analyst in children) analyst.setAnalyticsConsent(offline)
    }
}
