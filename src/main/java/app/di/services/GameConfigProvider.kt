/*
 * Dagger factory that builds a new ad config from the current game config on each get(),
 * translating the market into a numeric code.
 */
package app.di.services

import app.billing6.GameConfig
import app.billing6.GameConfig.Market
import dagger.internal.Factory
import javax.inject.Provider
import app.settings2.AdConfig

class GameConfigProvider(
    private val configMapper: GameConfigMapper,
    private val gameConfigProvider: Provider<GameConfig>
) : Factory<AdConfig> {

    override fun get(): AdConfig {
        val gameConfig = gameConfigProvider.get()
        // Market code passed to the ad config builder
        val market = when (gameConfig.market) {
            // The when has no else branch, so adding a new Market value fails compilation until it
            // is mapped here.
            Market.GOOGLE_PLAY -> 2
            Market.SAMSUNG -> 3
            Market.AMAZON -> 4
        }
        return AdConfig.AdConfigBuilder(gameConfig.packageName)
            .setMarket(market)
            .setEnabled(gameConfig.isDebug)
            .setDebug(gameConfig.isDebug)
            .build()
    }

}
