/*
 * Dagger factory that creates a new SubscriptionChecker bound to the application each time get()
 * is called.
 */
package app.di4

import android.app.Application
import app.scene.ActorUtils
import app.subscription2.SubscriptionChecker
import dagger.internal.Factory
import javax.inject.Provider

class ApplicationCacheProvider(
        private val module: ActorUtils,
        private val applicationProvider: Provider<Application>
) : Factory<SubscriptionChecker> {

    override fun get(): SubscriptionChecker = SubscriptionChecker(applicationProvider.get())
}
