package app.config3

import app.config5.AppDependencies
import java.util.concurrent.Callable

/**
 * Gives the modules pipe the config manager's dependencies each time it asks.
 */
internal class ConfigDependencies(private val manager: ConfigManager) : Callable<AppDependencies> {
    override fun call(): AppDependencies = manager.getComponent()
}
