package app.source

import app.either.Either
import com.dradario.piano.domain.exception.Failure

/**
 * A BooleanSource that also supplies the sku of its product.
 */
interface ExtraBaseSource : BooleanSource {
    suspend fun fetchSku(): Either<Failure, String>
}
