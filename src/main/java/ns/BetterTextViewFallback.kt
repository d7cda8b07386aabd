package ns

import errorhandling.ExceptionHandler

/**
 * Where the auto-size text views report the errors after which they fall back to plain
 * measuring; the application sets the listener at start.
 */
object BetterTextViewFallback {
    @Volatile
    private var listener: ExceptionHandler? = null

    @JvmStatic
    fun setFallbackListener(listener: ExceptionHandler) {
        this.listener = listener
    }

    @JvmStatic
    fun report(exception: Exception) {
        listener?.onException(exception)
    }
}
