/*
 * Maps any Failure to a successful null result, discarding the failure.
 */
package app.splitscreen2

import app.either.Either
import com.dradario.piano.domain.exception.Failure

internal object FailureIgnoringMapper : (Failure) -> Either<Failure, Nothing?> {
    override fun invoke(failure: Failure): Either<Failure, Nothing?> = Either.Right(null)
}
