package app.inject3

import app.either.Either
import com.dradario.piano.domain.exception.Failure

/**
 * Every failure becomes a success carrying null; the failure itself is dropped.
 */
internal object FailureToResultMapper : (Failure) -> Either<Failure, Any?> {
    override fun invoke(failure: Failure): Either<Failure, Any?> {
        return Either.Right(null)
    }
}
