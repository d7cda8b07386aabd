/*
 * Base for config loaders: subclasses supply the cache key, timestamp and doLoad, while the key
 * and version set here stay readable to subclasses but writable only through setKeyAndVersion.
 */
package app.config

import com.dradario.custompromos.loader.ConfigResponse

abstract class BaseConfigLoader {

    /**
     * Config key.
     */
    protected var configKey: String? = null
        private set

    /**
     * Version of the config.
     */
    protected var configVersion: String? = null
        private set

    /**
     * Both abstract properties are read at call time, so each load passes their current values to
     * doLoad.
     */
    fun load(callback: ConfigLoadCallback) {
        doLoad(cacheKey, timestamp, callback)
    }

    fun setKeyAndVersion(key: String?, version: String) {
        configKey = key
        configVersion = version
    }

    protected abstract val cacheKey: String

    protected abstract fun doLoad(key: String, timestamp: Long, callback: ConfigLoadCallback)

    abstract val timestamp: Long

    abstract val defaultConfig: ConfigResponse

    abstract val cachedConfig: ConfigResponse
}
