package json

import kotlinx.serialization.json.JsonBuilder

/** Turns on the four builder flags used by the shared [kotlinx.serialization.json.Json] instance. */
internal object JsonConfigurator : (JsonBuilder) -> Unit {
    /**
     * Runs once for each Json built with this as builderAction.
     */
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
        builder.coerceInputValues = true
        builder.encodeDefaults = true
    }

}
