/*
 * Reports whether an incoming link was recognized as a subscription link, sending one named event
 * carrying both link strings.
 */
package app.subscription3

import app.callback2.MapCallback

class SubscriptionLinkTracker(private val logger: MapCallback) {

    fun sendLinkEvent(isRecognized: Boolean, linkInfo: LinkInfo) {
        // The recognized flag alone picks the event name; the parameters are the same in both
        // cases.
        val eventName = if (isRecognized) {
            "pro_subscription_link_activated"
        } else {
            "firebase_dynamic_link_not_recognized"
        }
        val eventParams = mapOf(
                "contained_link" to linkInfo.getContainedLink(),
                "universal_link" to linkInfo.getUniversalLink()
        )
        logger.onEvent(eventName, eventParams)
    }


    /**
     * Holds the two link strings read into the event parameters.
     */
    class LinkInfo(private val universalLink: String, private val containedLink: String) {

        fun getContainedLink(): String {
            return containedLink
        }

        fun getUniversalLink(): String {
            return universalLink
        }
    }
}
