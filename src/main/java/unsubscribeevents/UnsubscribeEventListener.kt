package unsubscribeevents

/**
 * Told when a push reports that the user canceled the subscription.
 */
fun interface UnsubscribeEventListener {
    fun dispatch()
}
