/*
 * Builds a converter factory that serializes with the default kotlinx Json instance, obtained
 * through JsonParser.getJson, paired with the application/json media type.
 */
package app.di4

import dagger.internal.Factory
import converter.ConverterFactory
import converter.Serializer
import com.google.gson.JsonParser
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType

class JsonConverterFactory(
    private val module: androidx.browser.customtabs.b_2
) : Factory<Any> {

    override fun get(): Any {
        val json = JsonParser.getJson(Json.Default)
        val contentType = "application/json".toMediaType()
        return ConverterFactory(contentType, Serializer.FromJson(json))
    }
}
