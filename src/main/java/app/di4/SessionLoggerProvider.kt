/*
 * Dagger factory that pairs the event logger with the user session manager in a new FlowAdapter on
 * each get() call.
 */
package app.di4

import analytics11.EventLogger
import app.flow.FlowAdapter
import app.session.UserSessionManager
import dagger.internal.Factory
import javax.inject.Provider

class SessionLoggerProvider(
        private val module: AppModule,
        private val logger: Provider<EventLogger>,
        private val userSessionManager: Provider<UserSessionManager>
) : Factory<FlowAdapter> {

    override fun get(): FlowAdapter = FlowAdapter(logger.get(), userSessionManager.get())
}
