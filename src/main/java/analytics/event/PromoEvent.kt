/*
 * Promo analytics requests whose value is the event name, either caller-supplied for impressions
 * or fixed for interceptor init.
 */
package analytics.event

sealed class PromoEvent(
    private val eventName: String
) : AdvtRequest {
    data class PromoImpression(val promoEventName: String) : PromoEvent(promoEventName)
    object InterceptorInitEvent : PromoEvent("promo_interceptor_init")

    override fun getValue() = eventName
}
