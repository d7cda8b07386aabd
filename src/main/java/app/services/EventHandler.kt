package app.services

import app.results.ServiceResult
import app.services3.Listener

/**
 * A listener that passes on only the results its filter accepts, as the event type it handles.
 */
abstract class EventHandler<T> : Listener {

    abstract val filter: (ServiceResult) -> Boolean

    abstract fun onEvent(event: T)

    @Suppress("UNCHECKED_CAST")
    override fun onResult(result: ServiceResult) {
        if (filter(result)) onEvent(result as T)
    }
}
