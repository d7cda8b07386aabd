/*
 * Dagger factory exposing the application's AssetManager; get() returns the application's existing
 * assets object rather than constructing one.
 */
package app.di4

import android.app.Application
import android.content.res.AssetManager
import app.scene.ActorUtils
import dagger.internal.Factory
import javax.inject.Provider

class AssetManagerProvider(
        private val module: ActorUtils,
        private val applicationProvider: Provider<Application>
) : Factory<AssetManager> {

    override fun get(): AssetManager = applicationProvider.get().assets
}
