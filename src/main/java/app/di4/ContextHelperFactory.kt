/*
 * Dagger factory returning a new AdvertisingIdProvider built on the injected Context on each get()
 * call.
 */
package app.di4

import android.content.Context
import app.advertising.AdvertisingIdProvider
import dagger.internal.Factory
import javax.inject.Provider

class ContextHelperFactory(private val module: AppModule,
                           private val context: Provider<Context>) : Factory<Any> {
    override fun get(): Any {
        return AdvertisingIdProvider(context.get())
    }
}
