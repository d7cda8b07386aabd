/*
 * Reads the dradario_analytics_key string resource through the Application taken from its
 * provider, and does the lookup again on each get call rather than caching it.
 */
package app.di2

import android.app.Application
import com.dradario.piano.games.music.keyboard.R
import dagger.internal.Factory
import javax.inject.Provider

class AnalyticsKeyProvider(
    private val module: AppProvidesModule,
    private val applicationProvider: Provider<Application>
) :
    Factory<String> {
    override fun get(): String {
        val application = applicationProvider.get()
        val string = application.getString(R.string.dradario_analytics_key)
        return string
    }
}
