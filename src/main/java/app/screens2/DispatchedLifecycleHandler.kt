/*
 * Base class that gives subclasses a coroutine scope on a chosen dispatcher; init creates the
 * scope's job and dispose cancels it.
 */
package app.screens2

import app.common.JobScope
import domain.contracts.Initializable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

abstract class DispatchedLifecycleHandler(
        dispatcher: CoroutineDispatcher
): Initializable, CoroutineScope {
    private val scope = JobScope(dispatcher)
    /**
     * Computed on each read rather than stored, so it follows whatever job the scope holds.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    override
    fun dispose() {
        scope.cancelJob()
    }

    override
    fun init() {
        scope.createJob()
    }
}
