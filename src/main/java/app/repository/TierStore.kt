package app.repository

import app.either.Either
import app.experiment.ExperimentVariant
import com.dradario.piano.domain.exception.Failure

interface TierStore {

    /**
     * Resolves to a Failure or an ExperimentVariant for the caller; the variant may be missing.
     */
    suspend fun getTier(): Either<Failure, ExperimentVariant?>
}
