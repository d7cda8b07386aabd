/*
 * Wraps a possibly null ConfigRequestEntity as an OkHttp JSON request body. toString serializes it
 * with the supplied Json instance, and writeTo sends that same text.
 */
package app.config2

import com.dradario.custompromos.config.entities.data.ConfigRequestEntity
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class ConfigRequestBody(
    private val jsonParser: Json,
    private val configRequest: ConfigRequestEntity?
) : RequestBody() {

    override fun contentType(): MediaType? = "application/json".toMediaTypeOrNull()

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String =
        jsonParser.encodeToString(jsonParser.serializersModule.serializer(typeOf<ConfigRequestEntity>()), configRequest)

    override fun writeTo(sink: BufferedSink) {
        // Serializes again on each write; toByteArray encodes as UTF-8.
        val data = toString().toByteArray()
        sink.write(data)
    }
}
