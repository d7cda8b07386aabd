/*
 * Tracks a continuation's lifecycle in one volatile state field that is changed only by
 * compare-and-set loops. cancel moves any state except completed to cancelled. tryResume appends
 * resume values to a list held in the state and reports an outcome code, which tryComplete and
 * tryResumeCode convert for their callers. resume writes a separate result field that tryResume
 * never reads.
 */
package app.coroutines2

import app.coroutines.ContinuationContract
import app.coroutines.ContinuationWrapper
import app.coroutines.CoroutineBase
import app.coroutines.internal.SelectInstance
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@PublishedApi
internal open class CancellableContinuationImpl<T> : CoroutineBase(), CancellableContinuation, ContinuationContract {

    private var result: Any? = null

    /**
     * Any Marker instance in state is treated like completion by tryResume.
     */
    inner class Marker


    @Volatile
    private var state: Any? = null

    override fun resume(value: Any?) {
        result = value
    }

    override fun tryComplete(token: Any?, idempotent: Any?): Boolean {
        return tryResume(token, idempotent) == 1
    }

    /**
     * Retries until it either sees the completed state or installs cancelled, so concurrent
     * changes are never overwritten silently.
     */
    override fun cancel(cause: Throwable?) {
        while (true) {
            val cur = stateUpdater.get(this)
            if (cur === ContinuationStates.stateCompleted) {
                return
            }
            if (stateUpdater.compareAndSet(this, cur, ContinuationStates.stateCancelled)) {
                return
            }
            continue
        }
    }

    override fun registerSelect(instance: SelectInstance<*>, clauseObject: Int) {
    }

    /**
     * Codes: 1 means the value was stored, 2 means cancelled, 3 means already completed or marked.
     * A failed compare-and-set loops again and rereads the state. For example, with state null,
     * resuming with x stores listOf(x); resuming again with y stores [x, y].
     */
    private fun tryResume(value: Any?, idempotent: Any?): Int {
        loop@ while (true) { // lock-free loop
            val cur = stateUpdater.get(this)
            when {
                // Spins until another thread replaces the wrapper state.
                cur is ContinuationWrapper -> continue@loop
                cur == ContinuationStates.stateCompleted || cur is CancellableContinuationImpl<*>.Marker -> return 3
                cur == ContinuationStates.stateCancelled -> return 2
                cur == null || cur == ContinuationStates.stateReg -> {
                    if (stateUpdater.compareAndSet(this, cur, listOf(value))) return 1
                }
                cur is List<*> -> {
                    if (stateUpdater.compareAndSet(this, cur, cur.plus(value))) return 1
                }
                else -> error("Unexpected state: $cur")
            }
        }
    }

    /**
     * Shifts each outcome up by one. A cancelled continuation gives 2 from tryResume and 3 here.
     */
    fun tryResumeCode(value: Any?, idempotent: Any?): Int {
        return when (val code = tryResume(value, idempotent)) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            else -> error("Unexpected internal result: $code")
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun invoke(cause: Throwable?) {
        cancel(cause)

    }


    companion object {

        // AtomicReferenceFieldUpdater
        private val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(CancellableContinuationImpl::class.java, Any::class.java, "state")
    }
}
