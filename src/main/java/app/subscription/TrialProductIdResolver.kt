/*
 * Picks a subscription product id by trial availability, reading it from the label store and
 * falling back to a fixed id.
 */
package app.subscription

import app.either.Either
import app.flow.pipeline.getOrNull
import app.preferences2.BaseUseCase2
import app.repository.LabelStore
import com.dradario.piano.domain.exception.Failure

class TrialProductIdResolver(
    private val subscriptionFeatureRepository: LabelStore
) : BaseUseCase2<Boolean, String>() {

    override suspend fun run(input: Boolean): Either<Failure, String> {
        return resolveProductId(input)
    }

    suspend fun resolveProductId(isTrialAvailable: Boolean): Either<Failure, String> {

        val res = if (isTrialAvailable) {
            // A failed or null lookup uses the fixed id, so the result is always Right.
            subscriptionFeatureRepository.getCaption().getOrNull() ?: "piano.crush.yearly.trial.3days.89"
        } else {
            subscriptionFeatureRepository.getLabel().getOrNull() ?: "piano.crush.yearly.notrial.89"
        }

        return Either.Right(res)
    }
}
