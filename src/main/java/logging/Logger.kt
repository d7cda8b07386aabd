package logging

/**
 * A tagged log of errors, warnings and debug lines; the billing manager writes to one, a no-op one
 * or one that logs.
 */
interface Logger {
    fun logError(tag: String, message: String, t: Throwable? = null)

    fun logWarning(tag: String, message: String, t: Throwable?)

    fun logDebug(tag: String?, message: String)
}
