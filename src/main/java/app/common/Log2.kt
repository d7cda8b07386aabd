package app.common

/**
 * The app-wide logger that AppHelpers holds: writes a message under a tag at a level.
 */
interface Log2 {
    enum class LogLevel { VERBOSE, DEBUG, INFO, WARNING, ERROR }

    fun log(tag: String = "ST", message: String, level: LogLevel = LogLevel.DEBUG)
}
