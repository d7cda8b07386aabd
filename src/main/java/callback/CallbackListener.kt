/*
 * Adapts a plain callback to ad events: it runs the callback on setEnabled(true) and ignores
 * shown, mute and disable events.
 */
package callback

import ads.callback.AdEventListener
import app.analytics.priority.MidiEvent

open class CallbackListener(private val callback: () -> Unit) : AdEventListener {
    override fun onAdShown(event: MidiEvent, expectedProfit: Long) {}
    override fun setEnabled(enabled: Boolean) {
        if (enabled) callback()
    }

    override fun setMuted(muted: Boolean) {}
}
