package app.common

/**
 * A Log2 written through two calls, with and without a throwable, at this interface's own levels.
 */
interface Logger : Log2 {
    enum class LogLevel { VERBOSE, DEBUG, INFO, WARNING, ERROR }

    fun log(tag: String, message: String, logLevel: LogLevel)

    fun logWithThrowable(tag: String, message: String, throwable: Throwable?, logLevel: LogLevel)

    override fun log(tag: String, message: String, level: Log2.LogLevel) =
        log(tag, message, LogLevel.valueOf(level.name))
}
