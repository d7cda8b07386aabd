/*
 * Reads the apps_flyer_id string resource from the Application supplied by its provider, and
 * performs a fresh resource lookup each time get is called.
 */
package app.di2

import android.app.Application
import com.dradario.piano.games.music.keyboard.R
import dagger.internal.Factory
import javax.inject.Provider

class AppsFlyerIdProvider(
    private val module: AppProvidesModule,
    private val applicationProvider: Provider<Application>
) :
    Factory<String> {
    override fun get(): String {
        val application = applicationProvider.get()
        val string = application.getString(R.string.apps_flyer_id)
        return string
    }
}
