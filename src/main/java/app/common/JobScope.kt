package app.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

open class JobScope(private val dispatcher: CoroutineDispatcher) : CoroutineScope {
    private lateinit var job: Job

    /**
     * Throws if no job was created yet; a cancelled job is replaced on the next coroutineContext
     * read.
     */
    open fun cancelJob() = job.cancel()

    open fun createJob() {
        job = Job()
    }

    // A fresh job replaces a missing or cancelled one so the scope stays usable.
    override val coroutineContext: CoroutineContext
        get() {
            if (!::job.isInitialized || job.isCancelled) createJob()
            return job + dispatcher
        }
}
