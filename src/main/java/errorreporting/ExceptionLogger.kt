/*
 * Sends each handled exception to the analytics bridge, wrapped in WrappedException.
 */
package errorreporting

import analytics4.StAnalystBridge
import errorhandling.ExceptionHandler

class ExceptionLogger(private val commonAnalyticsSender: StAnalystBridge) : ExceptionHandler {

    override fun onException(exception: Exception) {
        commonAnalyticsSender.logException(WrappedException(exception))
    }
}
