package app.common

/**
 * The app-wide logger that AppHelpers holds: writes a message under a tag at a level.
 */
interface Log2 {
    enum class LogLevel { VERBOSE, DEBUG, INFO, WARNING, ERROR }

    fun log(tag: String = "ST", message: String, level: LogLevel = LogLevel.DEBUG)

    fun debug(tag: String = "ST", message: String) = log(tag, message, LogLevel.DEBUG)

    /**
     * The throwable, when given, is written after the message with its stack trace.
     */
    fun error(tag: String = "ST", message: String, throwable: Throwable? = null) =
        log(tag, if (throwable == null) message else message + "\n" + throwable.stackTraceToString(), LogLevel.ERROR)

    /** A message at INFO, or at ERROR with the throwable that it tells of (LogBridge's two forms). */
    fun logMessage(tag: String, message: String?, throwable: Throwable? = null) =
        if (throwable == null) log(tag, message.orEmpty(), LogLevel.INFO) else error(tag, message.orEmpty(), throwable)
}
