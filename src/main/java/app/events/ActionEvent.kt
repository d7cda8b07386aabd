/*
 * Builds an analytics event tied to a promo source, with its event name looked up once from the
 * action code through RateUsEvents.
 */
package app.events

import analytics.api.KeyedEvent
import app.analytics8.SourceNameAnalyticsEvent
import java.io.Serializable

class ActionEvent(source: PromoSource, action: Int): SourceNameAnalyticsEvent(source) {
    private val eventName = RateUsEvents.eventName(action)

    override
    fun getEventName(): String = eventName

    sealed class PromoSource(private val name: String): KeyedEvent, Serializable {
        override
        /**
         * The key is the name the source was built with.
         */
        val key: String get() { return name }

        class LanviTecSource(promoName: String): PromoSource(promoName)
    }
}
