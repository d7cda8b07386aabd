package app.songs3

import app.either.Either
import com.dradario.piano.domain.exception.Failure

/**
 * A split offer's source in the remote config: the sku of the product it offers.
 */
interface SongsSource {
    suspend fun getSku(): Either<Failure, String?>
}
