package loggers

import app.logging.AndroidLogger
import app.logging.Logger2

/**
 * The logger for code that has no injected one: Android's log.
 */
fun defaultLogger(): DefaultLogger = DefaultLogger(AndroidLogger())

class DefaultLogger(private val logger: Logger2) {
    fun error(tag: String? = null, throwable: Throwable?) = logger.error(tag, throwable)
}
