/*
 * Clears libGDX globals around Timer's background thread. cleanup() sets the flag, reflectively
 * calls resume on Timer's static thread object, posts an empty task and clears Gdx.files.
 * Afterwards clearGdxIfTimerListener clears app, input and graphics when given that thread's
 * listener, until reset().
 */
package app.gdx

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.LifecycleListener
import com.badlogic.gdx.utils.Timer

class GdxCleanup {
	private var cleanupActive = false

	fun reset() { cleanupActive = false }

	/**
	 * Resolved once on first access; it is null if Timer has no nested class named TimerThread,
	 * and then the check never matches.
	 */
	private val timerThreadClassLazy : Lazy<Class<*>?> = lazy(TimerThreadFinder)

	/**
	 * Clears the Gdx globals when the listener is the Timer's thread and cleanup is active.
	 */
	fun clearGdxIfTimerListener(listener: LifecycleListener) {
		val timerThreadClass = timerThreadClassLazy.value
		if (timerThreadClass?.isInstance(listener) ?: false && cleanupActive) {
			Gdx.app = null
			Gdx.input = null
			Gdx.graphics = null
		}
	}

	fun cleanup() {
		cleanupActive = true

		try {
			val activeTimersField = Timer::class.java.getDeclaredField("thread")
			activeTimersField.isAccessible = true

			val activeTimerThread = activeTimersField.get(null)
			if (activeTimerThread != null) {
				val disposeMethod = activeTimerThread?.javaClass?.getMethod("resume")
				disposeMethod?.isAccessible = true
				disposeMethod?.invoke(activeTimerThread)
			}
		}
		catch (e: Throwable) {
			// Reflection failures are printed, and the remaining steps still run.
			e.printStackTrace()
		}

		Timer.post(EmptyTimerTask())
		Gdx.files = null
	}

	private class EmptyTimerTask : Timer.Task() {
		override fun run() {}
	}

	private object TimerThreadFinder: () -> Class<*>? {
		override fun invoke(): Class<*>? {
			for (c in Timer::class.java.declaredClasses) {
				if (c.simpleName == "TimerThread") {
					return c
				}
			}
			return null
		}
	}
}
