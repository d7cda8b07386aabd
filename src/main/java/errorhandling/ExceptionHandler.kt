package errorhandling

/**
 * Handed the exceptions that a component catches and does not rethrow.
 */
interface ExceptionHandler {
    fun onException(exception: Exception)
}
