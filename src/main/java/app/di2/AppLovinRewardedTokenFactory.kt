/*
 * Dagger factory that reads the AppLovin MAX rewarded-video token from string resources through
 * the injected Context each time get() is called.
 */
package app.di2

import android.content.Context
import com.dradario.piano.games.music.keyboard.R
import dagger.internal.Factory
import javax.inject.Provider

class AppLovinRewardedTokenFactory(
    private val module: AppProvidesModule,
    private val contextProvider: Provider<Context>
) : Factory<String> {
    override fun get(): String {
        val context = contextProvider.get()
        return context.getString(R.string.app_lovin_max_rewarded_video_token)
    }
}
