package analytics6

/**
 * [BufferedAnalyst] that forwards all events to a delegate [EventSink].
 *
 * @param delegate The destination sink that receives all dispatched events.
 */
open class ForwardingAnalyst<T : EventSink>(val delegate: T) : BufferedAnalyst() {

    /**
     * Debug and consent skip the buffer and reach the delegate at once, even before activate.
     */
    override fun setDebug(enabled: Boolean) = delegate.setDebug(enabled)

    override fun setAnalyticsConsent(offline: Boolean) = delegate.setAnalyticsConsent(offline)

    /**
     * Each variant maps back to the EventSink call for that shape, so a track with empty params
     * arrives at the delegate as trackWithoutParams.
     */
    override fun dispatchBare(event: String) {
        delegate.trackWithoutParams(event)
    }

    override fun dispatchWithParams(event: String, params: Map<String, String>) {
        delegate.track(event, params)
    }

    override fun dispatchTimed(event: String, params: Map<String, String>, timed: Boolean) {
        delegate.trackWithRetry(event, params, timed)
    }

    override fun dispatchTimedBare(event: String, timed: Boolean) {
        delegate.trackWithRetryWithoutParams(event, timed)
    }
}
