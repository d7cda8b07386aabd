/*
 * A callable object whose invocation returns the fixed unknown-event error message.
 */
package app.boarding

internal object UnknownEventMessage : () -> String {
    override fun invoke(): String {
        return "Unknown event type"
    }
}
