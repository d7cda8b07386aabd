/*
 * Click analytics event for a gift on the daily gift screen; its parameters extend the award
 * event's parameters with the gift's day.
 */
package analytics.events5

import analytics.events3.AwardEvent
import daily.gift.IxreRio

class IxreRioClickEvent(
    source: LaunchEvent,
    gift: IxreRio
) : AwardEvent(source, PromoEvent.ACTIVE_GIFT_CLICK, gift.award) {

    override fun getEventName(): String = "daily_gift_screen"

    /**
     * Built once on first read, so every getParameters call returns this same map.
     */
    private val params: MutableMap<String, String> by lazy {
        super.getParameters().toMutableMap().apply {
            this["gift_day"] = gift.day.toString()
        }
    }

    override fun getParameters(): MutableMap<String, String> = params
}
