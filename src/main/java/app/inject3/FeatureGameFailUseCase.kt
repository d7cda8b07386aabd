/*
 * Fetches the experiment variant from TierStore and resolves a missing one to
 * ExperimentVariant.OLD.
 */
package app.inject3

import app.either.Either
import app.experiment.ExperimentVariant
import app.flow.pipeline.mapNullTo
import app.flow.pipeline.recoverWith
import app.preferences2.BaseUseCase2
import app.repository.TierStore
import com.dradario.piano.domain.exception.Failure

class FeatureGameFailUseCase(
    private val featureGameFailRepository: TierStore
) : BaseUseCase2<Unit, ExperimentVariant>() {

    override suspend fun run(param: Unit) = checkGameFailed()

    suspend fun checkGameFailed(): Either<Failure, ExperimentVariant> {
        // The order matters: recovering first turns a failed fetch into null, so mapNullTo covers
        // both an error and a null tier.
        return featureGameFailRepository.getTier()
            .recoverWith(FailureToResultMapper)
            .mapNullTo(ExperimentVariant.OLD)
    }

    companion object
}
