package analytics6

/**
 * Minimal [EventSink] that prints events to stdout when enabled.
 */
class LoggingAnalyst : EventSink {

    private var enabled = false

    /**
     * A null params or timed argument is left out of the line, e.g. trackWithoutParams("x") prints Analyst
     * event = [x].
     */
    private fun printEvent(event: String, params: Map<String, String>?, timed: Boolean?) {
        if (!enabled) return
        val item = buildString {
            append("Analyst event = [").append(event).append("]")
            // The map prints in its own toString form, e.g. params = [{a=1}].
            if (params != null) append(", params = [").append(params).append("]")
            if (timed != null) append(", timed = [").append(timed).append("]")
        }
        println(item)
    }

    override fun track(event: String, params: Map<String, String>) {
        printEvent(event, params, null)
    }

    override fun trackWithoutParams(event: String) {
        printEvent(event, null, null)
    }

    override fun trackWithRetry(event: String, params: Map<String, String>, timed: Boolean) {
        printEvent(event, params, timed)
    }

    override fun trackWithRetryWithoutParams(event: String, timed: Boolean) {
        printEvent(event, null, timed)
    }

    /**
     * setDebug is the only on/off switch, and output stays off until setDebug(true).
     */
    override fun setDebug(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun setAnalyticsConsent(offline: Boolean) {
        // no-op for logging analyst
    }
}
