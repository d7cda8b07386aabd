/*
 * Turns every Failure into a successful Right holding null, ignoring the failure's contents.
 */
package app.onboarding3

import app.either.Either
import com.dradario.piano.domain.exception.Failure

internal object EmptyResultMapper: (Failure) -> Either<Failure, Any?> {
    override fun invoke(p1: Failure): Either<Failure, Any?> {
        return Either.Right(null)
    }
}
