package analytics6

import java.util.LinkedList

/**
 * Analyst base class that buffers events until it becomes active,
 * then replays them to the abstract dispatch methods.
 *
 * Subclasses implement the `dispatch*` abstract methods to send
 * events to the actual analytics backend.
 */
abstract class BufferedAnalyst : EventSink {

    @Volatile
    private var active = false

    private val pendingEvents = LinkedList<CachedEvent>()

    @Volatile
    private var buffering = true

    /**
     * Empty params select the bare variants and timed selects the timed ones, so a buffered track
     * with an empty map replays as dispatchBare, just like trackWithoutParams.
     */
    private fun dispatchCached(cached: CachedEvent) {
        when {
            cached.params.isEmpty() && !cached.timed -> dispatchBare(cached.name)
            cached.params.isEmpty() && cached.timed -> dispatchTimedBare(cached.name, cached.timed)
            cached.params.isNotEmpty() && !cached.timed -> dispatchWithParams(cached.name, cached.params)
            cached.params.isNotEmpty() && cached.timed -> dispatchTimed(cached.name, cached.params, cached.timed)
        }
    }

    private fun bufferOrDispatch(event: String, params: Map<String, String>, timed: Boolean) {
        // The params are copied so the caller's later changes cannot alter a buffered event.
        val cached = CachedEvent(event, params.toMutableMap(), timed)
        // active is checked first, so once active the buffering flag has no effect.
        if (active) {
            dispatchCached(cached)
        } else if (buffering) {
            synchronized(pendingEvents) {
                if (active) dispatchCached(cached) else pendingEvents.add(cached)
            }
        }
    }

    // --- abstract dispatch methods ---

    abstract fun dispatchBare(event: String)
    abstract fun dispatchWithParams(event: String, params: Map<String, String>)
    abstract fun dispatchTimed(event: String, params: Map<String, String>, timed: Boolean)
    abstract fun dispatchTimedBare(event: String, timed: Boolean)

    // --- EventSink implementation ---

    override fun track(event: String, params: Map<String, String>) {
        bufferOrDispatch(event, params, false)
    }

    override fun trackWithoutParams(event: String) {
        bufferOrDispatch(event, emptyMap(), false)
    }

    override fun trackWithRetry(event: String, params: Map<String, String>, timed: Boolean) {
        bufferOrDispatch(event, params, timed)
    }

    override fun trackWithRetryWithoutParams(event: String, timed: Boolean) {
        bufferOrDispatch(event, emptyMap(), timed)
    }

    // --- lifecycle ---

    open fun setBuffering(buffering: Boolean) {
        this.buffering = buffering
    }

    /**
     * active is set before draining, so new events dispatch directly; buffered events replay in
     * arrival order, then the buffer is cleared.
     */
    open fun activate() {
        active = true
        synchronized(pendingEvents) {
            if (pendingEvents.isNotEmpty()) {
                for (cached in pendingEvents) {
                    dispatchCached(cached)
                }
                pendingEvents.clear()
            }
        }
    }

    /**
     * Events after this are buffered again only if buffering is still on.
     */
    open fun deactivate() {
        active = false
    }
}
