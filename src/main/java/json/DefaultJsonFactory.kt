/*
 * Builds a Json configured by JsonConfigurator, as the lazy initializer for the shared instance.
 */
package json

import kotlinx.serialization.json.Json

internal object DefaultJsonFactory : () -> Json {
    override fun invoke() = Json(builderAction = JsonConfigurator)
}
