/*
 * Builds a new PushOpenedListener around the PushTracker from its provider on every get call, so
 * each request gets a distinct listener.
 */
package app.di2

import dagger.internal.Factory
import javax.inject.Provider
import app.push2.PushOpenedListener
import app.push.PushTracker

class LoggerProvider(
    private val module: AppProvidesModule,
    private val loggerProvider: Provider<PushTracker>
) :
    Factory<PushOpenedListener> {
    override fun get(): PushOpenedListener {
        val logger = loggerProvider.get()
        return PushOpenedListener(logger)
    }
}
