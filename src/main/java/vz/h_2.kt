package vz

import kotlin.coroutines.CoroutineContext

/**
 * Attached to a coroutine's exception to name the context it failed in; it has no stack trace.
 */
class h_2(private val context: CoroutineContext) : RuntimeException() {
    override fun getLocalizedMessage(): String = context.toString()

    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
