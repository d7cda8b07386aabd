package app.activity

import app.logging.Logger2

/**
 * Logger which wraps another logger and adds level rules to it.
 */
class LevelFilteringLogger(
        /**
         * Log level which will be used as rule to guide wrappedLogger calls.
         */
        private val logLevel: Int,

        private val wrappedLogger: Logger2
) : Logger2 {
    // A call is forwarded while the level is within the call's threshold.
    override fun verbose(tag: String?, message: String) {
        // With level 2, verbose, info and error pass while warn and debug are dropped; levels
        // above 3 drop every call.
        if (logLevel <= 2) wrappedLogger.verbose(tag, message)
    }

    override fun error(tag: String?, throwable: Throwable?) {
        if (logLevel <= 3) wrappedLogger.error(tag, throwable)
    }

    override fun info(tag: String?, message: String) {
        if (logLevel <= 3) wrappedLogger.info(tag, message)
    }

    override fun debug(tag: String?, message: String) {
        // Debug is the strictest: only level 0 forwards it.
        if (logLevel == 0) wrappedLogger.debug(tag, message)
    }

    override fun warn(tag: String?, message: String) {
        if (logLevel <= 1) wrappedLogger.warn(tag, message)
    }
}
