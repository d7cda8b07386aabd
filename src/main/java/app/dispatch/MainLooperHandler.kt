/*
 * Builds asynchronous main-looper Handlers, choosing a creation path by OS level, and uses one to
 * create a main dispatcher that may be absent.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

/**
 * If any step of creation throws, the dispatcher is left null, so loading this file does not fail.
 */
private val mainDispatcher: HandlerDispatcher? = try {
    SecondaryClickDispatcher(Looper.getMainLooper().createHandler(async = true))
} catch (e: Throwable) {
    null
}

@Volatile
private var choreographer: Choreographer? = null

/**
 * API version compatible [Handler] factory.
 */
fun Looper.createHandler(async: Boolean): Handler = when {
    !async -> Handler(this)
    // From API 28 the static createAsync method is found by reflection and invoked with no
    // receiver object.
    Build.VERSION.SDK_INT >= 28 -> {
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, this) as Handler
    }
    else -> {
        val constructorFactory: Constructor<Handler>? = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java
            )
        } catch (t: NoSuchMethodException) {
            null
        }
        // Without the three-argument constructor, this falls back to a plain synchronous Handler.
        constructorFactory?.newInstance(this, null, true) ?: Handler(this)
    }
}
