/*
 * Looks up the app_lovin_max_banner_token string on every get call, resolving it through an
 * injected Context rather than an Application as the other key factories do.
 */
package app.di2

import android.content.Context
import com.dradario.piano.games.music.keyboard.R
import dagger.internal.Factory
import javax.inject.Provider

class AppLovinBannerTokenProvider(
    private val module: AppProvidesModule,
    private val contextProvider: Provider<Context>
) :
    Factory<String> {
    override fun get(): String {
        val context = contextProvider.get()
        val string = context.getString(R.string.app_lovin_max_banner_token)
        return string
    }
}
