/*
 * A tracked event's name together with its parameters, each given as a string keyed by a string.
 */
package app.tracking

interface TrackedEvent {
    val params: Map<String, String>

    val eventName: String
}
