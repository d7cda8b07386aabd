package eltara

import app.either.Either
import com.dradario.piano.domain.exception.Failure

// Turns any failure into an empty success so the caller falls back to its default value.
internal object FailureToSuccessMapper : (Failure) -> Either<Failure, Boolean?> {

    /**
     * The failure detail is dropped; every failure gives the same null success.
     */
    override fun invoke(failure: Failure): Either<Failure, Boolean?> = Either.Right(null)

}
