/*
 * Dagger factory that creates a new BillingController on every get() call from the injected
 * Application, a fixed key string and the flag false.
 */
package app.di2

import android.app.Application
import app.billing.BillingController
import dagger.internal.Factory
import javax.inject.Provider

class BillingClientFactory(
    private val module: AppModule,
    private val applicationProvider: Provider<Application>
) : Factory<BillingController> {
    override fun get(): BillingController {
        val app = applicationProvider.get()
        return BillingController(
            app,
            "BASE64_PUBLIC_KEY_PLACEHOLDER",
            false
        )
    }
}
