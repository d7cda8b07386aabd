/*
 * Provides a synchronous view of the promo event channel by calling asSyncChannel on the injected
 * holder each time get() runs.
 */
package app.di4

import dagger.internal.Factory
import channels.MenuHolder
import app.core.NonInstantiableBase
import javax.inject.Provider

class PromoEventsChannelFactory(
    private val module: ModuleConstants,
    private val promoEventChannel: Provider<MenuHolder<NonInstantiableBase>>
) : Factory<Any> {

    override fun get(): Any {
        return promoEventChannel.get().asSyncChannel()
    }
}
