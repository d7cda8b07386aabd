package app.boarding

import app.results.ServiceResult

/**
 * Abstract, not sealed, so the Java events of this package can extend it.
 */
abstract class BoardingEvent(marker: Any? = null) : ServiceResult
