package app.core

/**
 * The outcome of the remote config's first load: whether the config-loaded signal reported it
 * loaded.
 */
class ConfigState(private val loaded: Boolean) {
    fun isInitialized(): Boolean = loaded
}
