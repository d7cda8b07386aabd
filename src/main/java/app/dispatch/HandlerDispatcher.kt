package app.dispatch

import app.coroutines.a2_2
import app.coroutines.n0_2
import app.coroutines.w0_2
import kotlin.coroutines.CoroutineContext

/**
 * Sealed, so subclasses must be declared in this same package and module.
 */
sealed class HandlerDispatcher : a2_2(), n0_2 {
    /**
     * Uses the default timeout scheduling of the delay interface.
     */
    override fun a(
        timeMillis: Long,
        block: Runnable,
        context: CoroutineContext
    ): w0_2 = super.a(timeMillis, block, context)
}
