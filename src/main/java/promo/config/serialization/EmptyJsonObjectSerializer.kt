/*
 * Lets a JSON field that arrives as an empty string decode as an empty object, while every other
 * element, including a non-empty string, goes unchanged to the JsonObject serializer.
 */
package promo.config.serialization

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Replaces an empty string with an empty json object.
 */
object EmptyJsonObjectSerializer : JsonTransformingSerializer<JsonObject>(JsonObject.serializer()) {
    override fun transformDeserialize(element: JsonElement): JsonElement = when {
        element is JsonPrimitive && element.content.isEmpty() -> {
            JsonObject(emptyMap())
        }
        else -> {
            element
        }
    }
}
