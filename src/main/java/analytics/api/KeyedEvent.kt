/*
 * Exposes a single string key; Kotlin's val appears to Java callers as getKey.
 */
package analytics.api

interface KeyedEvent {
    val key: String
}
