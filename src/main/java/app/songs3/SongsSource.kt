package app.songs3

import app.either.Either
import com.dradario.piano.domain.exception.Failure

/**
 * A feature source that supplies the sku of its product (AbstractSplitOfferSource reads it from its
 * split feature).
 */
interface SongsSource {
    suspend fun getSku(): Either<Failure, String?>
}
