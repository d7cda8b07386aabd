/*
 * Exposes the injected MenuHolderImpl channel unchanged as the provided value, reading the
 * provider again on each get() call.
 */
package app.di4

import dagger.internal.Factory
import channels.MenuHolderImpl
import eventchannels.ChannelsModule
import javax.inject.Provider

class ChannelProviderFactory(
    private val module: ChannelsModule,
    private val channel: Provider<MenuHolderImpl<Map<String, Any>>>
) : Factory<Any> {

    override fun get(): Any {
        val channel = channel.get()
        return channel
    }
}
