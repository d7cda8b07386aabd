package scope

import app.common.JobScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Holds the job of an ActivityScoped owner: startScope makes a fresh job on the main dispatcher,
 * endScope cancels it.
 */
class ScopeHolder(dispatcher: CoroutineDispatcher = Dispatchers.Main) : JobScope(dispatcher), ActivityScoped {
    override fun startScope() = createJob()

    override fun endScope() = cancelJob()
}
