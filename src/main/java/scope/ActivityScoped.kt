package scope

import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine scope bound to an activity's life: started in onCreate, ended in onDestroy, which
 * cancels what was launched in it.
 */
interface ActivityScoped : CoroutineScope {
    fun startScope()

    fun endScope()
}
