package errors

import loggers.defaultLogger

/**
 * Where views report the exceptions they recover from: the reporter writes them to the app's log.
 */
object ErrorReporting {

    fun interface Reporter {
        fun report(error: Throwable)
    }

    private val logReporter = Reporter { error -> defaultLogger().error(throwable = error) }

    @JvmStatic
    fun getReporter(): Reporter? = logReporter
}
