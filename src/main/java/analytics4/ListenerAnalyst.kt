/*
 * Notifies the set screen listener with a config built from the event name only, discarding params
 * and the retry flag; without a listener, events are dropped.
 */
package analytics4

import app.promo.config.PromoConfig
import app.promo.config.ScreenListener

class ListenerAnalyst : BaseAnalyst() {
    private var listener: ScreenListener? = null

    override fun trackWithRetry(name: String, params: Map<String, String>, retry: Boolean) {
        listener?.onEvent(PromoConfig.create(name, null))
    }

    override fun setAnalyticsConsent(offline: Boolean) {
        // no-op
    }

    fun setListener(listener: ScreenListener?) {
        this.listener = listener
    }
}
