/*
 * Builds a UserSessionManager for the application with its promo state fixed to PromoState.Hidden.
 * A new manager is created on every get() call.
 */
package app.di4

import android.app.Application
import dagger.internal.Factory
import javax.inject.Provider
import session.UserSessionManager
import app.scene.ActorUtils
import promo.PromoState

class UserSessionManagerFactory(
    private val module: ActorUtils,
    private val application: Provider<Application>,
) : Factory<Any> {

    override fun get(): Any {
        val app = application.get()
        val grandPromo = PromoState.Hidden
        val sessionManager = UserSessionManager(app, promoState = grandPromo)
        return sessionManager
    }
}
