/*
 * Adds three extension helpers: a lazily created coroutine scope bound to a LifecycleOwner's
 * lifecycle, a Window call that sets immersive full-screen system UI flags, and a one-line
 * EventSink wrapping helper. Concurrent callers of the scope getter all end up with the single
 * scope that won the compare-and-set.
 */
package androidx.lifecycle

import analytics6.EventSink
import android.view.View
import android.view.Window
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
    get() {
        val lifecycle = lifecycle
        // Reuse the scope stored on the lifecycle, or publish a new one atomically
        while (true) {
            val existing = lifecycle.mInternalScopeRef.get() as LifecycleCoroutineScopeImpl?
            if (existing != null) {
                return existing
            }
            val newScope = LifecycleCoroutineScopeImpl(
                lifecycle,
                SupervisorJob() + Dispatchers.Main.immediate
            )
            // If another caller published first, the compare-and-set fails and the loop re-reads
            // and returns that scope; this newScope is dropped without being started.
            if (lifecycle.mInternalScopeRef.compareAndSet(null, newScope)) {
                newScope.launch(Dispatchers.Main.immediate) {
                    // A DESTROYED lifecycle ranks below INITIALIZED, so the scope cancels itself
                    // instead of observing.
                    if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                        lifecycle.addObserver(newScope)
                    } else {
                        coroutineContext.cancel()
                    }
                }
                return newScope
            }
        }
    }

fun Window.hideSystemUi() {
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LOW_PROFILE or
            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
}

fun EventSink.wrapWith(wrapper: (EventSink) -> EventSink): EventSink = wrapper.invoke(this)
