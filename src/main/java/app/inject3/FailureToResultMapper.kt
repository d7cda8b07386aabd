/*
 * Turns any Failure into a successful null variant and discards the failure, so recoverWith treats
 * every error as no result.
 */
package app.inject3

import app.either.Either
import app.experiment.ExperimentVariant
import com.dradario.piano.domain.exception.Failure

internal object FailureToResultMapper : (Failure) -> Either<Failure, ExperimentVariant?> {
    override fun invoke(failure: Failure): Either<Failure, ExperimentVariant?> {
        return Either.Right(null)
    }
}
