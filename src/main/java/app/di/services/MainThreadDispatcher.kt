/*
 * Coroutine dispatcher that posts work to the libGDX render thread, or runs it inline when already
 * on the captured thread.
 */
package app.di.services

import com.badlogic.gdx.Gdx
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

object MainThreadDispatcher : CoroutineDispatcher() {
    /**
     * Must be set by captureMainThread() before isDispatchNeeded runs, or the lateinit access
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mainThread: Thread

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        Gdx.app.postRunnable(block)
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return Thread.currentThread() !== mainThread
    }

    fun captureMainThread() {
        mainThread = Thread.currentThread()
    }
}
