/*
 * Reads the amplituda_api_key string resource through the Application from its provider, and
 * repeats that lookup on every get call with no caching.
 */
package app.di2

import android.app.Application
import com.dradario.piano.games.music.keyboard.R
import dagger.internal.Factory
import javax.inject.Provider

class AmplitudaApiKeyProvider(
    private val module: AppProvidesModule,
    private val applicationProvider: Provider<Application>
) : Factory<String> {
    override fun get(): String {
        val application = applicationProvider.get()
        val string = application.getString(R.string.amplituda_api_key)
        return string
    }
}
