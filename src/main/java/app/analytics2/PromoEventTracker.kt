/*
 * Reports selected promo events, sending each one with the config's extras and the current device
 * time as parameters.
 */
package app.analytics2

import app.analytics.AnalyticsSender
import campaign.strategies.PromoEvent
import promo.config.PromoConfig

class PromoEventTracker(private val sender: AnalyticsSender) {

    fun track(event: PromoEvent, config: PromoConfig) {
        // Events missing from eventNames are dropped and nothing is sent.
        eventNames[event]?.let { eventName ->
            val params = buildMap {
                putAll(config.extras)
                // Added after the extras, so it replaces any extra that is also named device_time.
                put("device_time", System.currentTimeMillis().toString())
            }
            sender.send(eventName, params)
        }
    }

    companion object {
        // Only these promo events are reported; a cancel is sent as a close
        private val eventNames = mapOf(
            PromoEvent.PROMO_IMPRESSION to "PROMO_IMPRESSION",
            PromoEvent.PROMO_CLICKED to "PROMO_CLICKED",
            PromoEvent.PROMO_CANCELED to "PROMO_CLOSED"
        )
    }
}
