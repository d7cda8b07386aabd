package app.analytics9

import analytics6.EventSink

/**
 * The FAQ page's analytics: the taps its JavaScript reports through ClickHandlerBridge (the manage
 * and cancel links and buttons, as open, pause, close and stop), tracked through the app's analyst
 * as "faq_" events.
 */
class FaqAnalytics(private val analyst: EventSink) : AnalyticsTracker {

    override fun logOpen() = track("open")

    override fun logClose() = track("close")

    override fun logPlay() = track("play")

    override fun logPause() = track("pause")

    override fun logStop() = track("stop")

    private fun track(action: String) = analyst.track("faq_$action", emptyMap())
}
