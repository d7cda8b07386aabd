package app.di4

import binding.Factory
import channels.MenuHolder
import app.core.NonInstantiableBase
import inject.Provider

class PromoEventsChannelFactory(
    private val module: ModuleConstants,
    private val promoEventChannel: Provider<MenuHolder<NonInstantiableBase>>
) : Factory<Any> {

    /**
     * Exposes the provided MenuHolder as a sync channel; each call converts it again.
     */
    override fun get(): Any {
        return promoEventChannel.get().asSyncChannel()
    }
}
