/*
 * Game entry point that applies the ad config. Its enabled flag is copied into global settings at
 * construction, and init() records the current thread for coroutine dispatch.
 */
package app.di.services

import app.base.BaseGdxGame
import app.settings3.GameSettings
import app.settings2.AdConfig

internal class GameApp(config: AdConfig) : BaseGdxGame(config, 1136f, 640f) {
    override fun getName(): String = config.packageName

    init {
        GameSettings.Global.adsEnabled = config.isEnabled
    }

    override fun init() {
        MainThreadDispatcher.captureMainThread()
    }

    companion object
}
