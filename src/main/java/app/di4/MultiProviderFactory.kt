/*
 * Serves two bindings through one class, chosen by providerId. Id 0 yields the current UserSession
 * from a UserSessionManager, and any other id yields the delegate MenuHolder unchanged.
 */
package app.di4

import dagger.internal.Factory
import channels.MenuHolder
import javax.inject.Provider
import session.UserSessionManager
import sessiondata.UserSession
import app.scene.ActorUtils

class MultiProviderFactory(
    private val module: Any,
    private val delegateProvider: Provider<*>,
    @JvmField val providerId: Int
) : Factory<Any> {

    override fun get(): Any {
        when (providerId) {
            0 -> {
                // This cast throws ClassCastException if id 0 is paired with a module that is not
                // ActorUtils. The cast to ChannelModule in the other branch behaves the same way.
                val module: ActorUtils = module as ActorUtils
                val delegate: UserSessionManager = delegateProvider.get() as UserSessionManager
                val session: UserSession = delegate.session()
                return session
            }
            else -> {
                val module: ChannelModule = module as ChannelModule
                val delegate: MenuHolder<*> = delegateProvider.get() as MenuHolder<*>
                return delegate
            }
        }
    }
}
