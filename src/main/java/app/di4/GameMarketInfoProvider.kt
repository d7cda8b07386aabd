/*
 * Dagger factory assembling GameConfig from the injected market, the context's package name and a
 * tablet flag, which ActivityUtils.isTablet recomputes from the context on every get() call.
 */
package app.di4

import android.content.Context
import app.billing6.GameConfig
import app.scene.ActorUtils
import app.ui.util2.ActivityUtils
import dagger.internal.Factory
import javax.inject.Provider

class GameMarketInfoProvider(
    private val module: ActorUtils,
    private val marketProvider: Provider<GameConfig.Market>,
    private val contextProvider: Provider<Context>
) : Factory<GameConfig> {

    override fun get(): GameConfig {
        val gameMarket = marketProvider.get()
        val context = contextProvider.get()
        val packageName = context.packageName
        val isTablet = ActivityUtils.isTablet(context)
        // The third argument is always false.
        return GameConfig(packageName, gameMarket, false, isTablet)
    }
}
