/*
 * Value holder for the outcome of a config load, whether it was loaded and parsed and from which
 * source, compared and hashed over both fields.
 */
package app.config

import com.dradario.custompromos.loader.ConfigResponse

class ConfigLoadResult(
        val wasLoadedAndParsed: Boolean,
        val configSource: ConfigResponse.Source?
) {

    override fun equals(other: Any?): Boolean =
            this === other ||
                    other is ConfigLoadResult
                    && wasLoadedAndParsed == other.wasLoadedAndParsed
                    && configSource == other.configSource

    override fun hashCode(): Int {
        // False starts at 0 and true at 1 before the source hash is mixed in; a null source adds
        // 0.
        var result = if (wasLoadedAndParsed) 1 else 0
        result = 31 * result + (configSource?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ConfigLoadResult(wasConfigLoadedAndParsed=$wasLoadedAndParsed, configSource=$configSource)"
    }
}
