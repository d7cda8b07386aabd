/*
 * Receives each parsed module result and, when its config came from the network, writes that
 * config into the disk cache under the default asset file path; results from other sources are
 * only logged.
 */
package app.config3

import app.config3.ConfigManager.Companion.LOG_TAG
import app.logging.Logger2
import app.modules.ModuleData
import io.reactivex.functions.Consumer
import com.dradario.custompromos.loader.ConfigResponse

internal class CacheConfigConsumer<T>(private val manager: ConfigManager, private val logger: Logger2) : Consumer<T> {
    override fun accept(t: T) {
        // The cast throws if the item is not ModuleData, and the !! throws on null.
        val moduleData = t as ModuleData<*>?
        val source = moduleData!!.config.source
        logger.warn(LOG_TAG, "Config received and parsed. Source: $source")
        if (source === ConfigResponse.Source.NETWORK) {
            logger.warn(LOG_TAG, "Caching remote config. Json: " + moduleData.config.rawBody)
            manager.getComponent().diskCache.put(manager.defaultConfigAssetFilePath, moduleData.config)
        }
    }
}
