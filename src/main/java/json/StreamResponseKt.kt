/*
 * Turns a response body result into an input stream, then into text or a deserialized value,
 * returning failures as Left values instead of throwing.
 */
package json

import app.either.Either
import app.flow.pipeline.flatMap
import app.flow.pipeline.map
import com.dradario.piano.domain.exception.Failure
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody

fun Either<Failure, ResponseBody>.toInputStream(): Either<Failure, InputStream> {
    return flatMap(ByteStreamMapper)
}

fun <T> InputStream.parseJson(serializer: DeserializationStrategy<T>): Either<Failure, T> {
    return try {
        // Read errors are already caught in readText and returned as Left; this catch covers
        // exceptions from decoding.
        readText().map { jsonString ->
            Json.json().decodeFromString(serializer, jsonString)
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        // Decoding errors become ParsingDataError, which keeps them distinct from
        // ReadingStreamFailure.
        Either.Left(Failure.ParsingDataError(ex))
    }
}

fun InputStream.readText(): Either<Failure, String> {
    return try {
        // Text is decoded with the platform default charset, which is not necessarily UTF-8.
        val reader = InputStreamReader(this, Charset.defaultCharset())
        // use closes the reader, and with it the wrapped stream, even when reading throws.
        val text = reader.use(InputStreamReader::readText)
        Either.Right(text)
    } catch (ex: Exception) {
        ex.printStackTrace()
        Either.Left(Failure.ReadingStreamFailure(ex))
    }
}
