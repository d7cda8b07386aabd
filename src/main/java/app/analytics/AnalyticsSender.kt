package app.analytics

/**
 * Sends a named analytics event with string parameters. send is what callers use; an implementation
 * forwards the event to where it goes.
 */
interface AnalyticsSender {

    fun forward(eventName: String, eventParams: Map<String, String>)

    fun send(eventName: String, eventParams: Map<String, String> = emptyMap()) =
        forward(eventName, eventParams)
}
