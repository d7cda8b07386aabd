/*
 * A Logger whose two methods ignore their arguments and do nothing.
 */
package app.common

class NullLogger : Logger {
    override fun log(tag: String, message: String, logLevel: Logger.LogLevel) {}

    override fun logWithThrowable(tag: String, message: String, throwable: Throwable?, logLevel: Logger.LogLevel) {}
}
