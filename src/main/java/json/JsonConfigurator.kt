package json

import kotlinx.serialization.json.JsonBuilder

/** Turns on the four builder flags used by the shared [kotlinx.serialization.json.Json] instance. */
internal object JsonConfigurator : (JsonBuilder) -> Unit {
    /**
     * Runs once for each Json built with this as builderAction.
     */
    override fun invoke(builder: JsonBuilder) {
        builder.h(true)
        builder.g(true)
        builder.c(true)
        builder.j(true)
    }

}
