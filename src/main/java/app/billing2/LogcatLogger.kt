package app.billing2

import android.util.Log
import logging.Logger

/**
 * The billing manager's logger when logging is enabled: writes to Android's log.
 */
class LogcatLogger : Logger {

    override fun logError(tag: String, message: String, t: Throwable?) {
        Log.e(tag, message, t)
    }

    override fun logWarning(tag: String, message: String, t: Throwable?) {
        Log.w(tag, message, t)
    }

    override fun logDebug(tag: String?, message: String) {
        Log.d(tag, message)
    }
}
