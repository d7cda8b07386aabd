/*
 * Forwards Logger2 calls to the logger from AppHelpers.getLogger(), always passing "ST" as the
 * first argument.
 */
package app.feature2

import app.common.Log2
import app.helpers.AppHelpers
import app.logging.Logger2

class LogBridge : Logger2 {

    /**
     * A null tag is templated as the text "null", so tag null and message "ready" give "null:
     * ready".
     */
    private fun formatMessage(prefix: String?, message: String) = "$prefix: $message"

    override fun verbose(tag: String?, message: String) {
        AppHelpers.getLogger().log(
            "ST", formatMessage(tag, message), Log2.LogLevel.WARNING
        )
    }

    override fun error(tag: String?, throwable: Throwable?) {
        // The tag and throwable pass through without formatting.
        AppHelpers.getLogger().logMessage("ST", tag, throwable)
    }

    override fun info(tag: String?, message: String) {
        // Goes through logMessage with no explicit level.
        AppHelpers.getLogger().logMessage("ST", formatMessage(tag, message))
    }

    override fun debug(tag: String?, message: String) {
        AppHelpers.getLogger().log(
            "ST", formatMessage(tag, message), Log2.LogLevel.DEBUG
        )
    }

    override fun warn(tag: String?, message: String) {
        AppHelpers.getLogger().log(
            "ST", formatMessage(tag, message), Log2.LogLevel.VERBOSE
        )
    }
}
