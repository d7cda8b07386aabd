/*
 * Dagger factory returning ScreenProvider's current screen, cast to the requested model subtype;
 * get() delegates to the static provide.
 */
package app.di4

import androidx.work.u_2
import app.navigation2.ScreenProvider
import app.screen.data3.SerializableSongModel
import dagger.internal.Factory
import javax.inject.Provider

class ScreenDataFactory<ScreenDataT : SerializableSongModel>(
    private val module: u_2,
    private val screenDataProvider: Provider<ScreenProvider>
) : Factory<Any> {
    override fun get(): Any {
        return provide<ScreenDataT>(module, screenDataProvider.get())
    }

    companion object {
        /**
         * The erased ScreenDataT cannot be checked here, so a wrong screen type fails later at its
         * point of use.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <ScreenDataT : SerializableSongModel> provide(
            module: u_2,
            screenDataProvider: ScreenProvider
        ): ScreenDataT = screenDataProvider.getScreen() as ScreenDataT
    }
}
