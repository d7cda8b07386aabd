/*
 * Wraps a response body's byte stream in Right, so it can serve as a flatMap step that never
 * yields a Left itself.
 */
package json

import app.either.Either
import com.dradario.piano.domain.exception.Failure
import java.io.InputStream
import okhttp3.ResponseBody

internal object ByteStreamMapper : (ResponseBody) -> Either<Failure, InputStream> {
    override fun invoke(body: ResponseBody): Either<Failure, InputStream> {
        return Either.Right(body.byteStream())
    }
}
