/*
 * Decides whether a review prompt may be shown and always returns Either.Right, so this check
 * never produces a Failure.
 */
package review.eligibility

import app.either.Either
import app.flow.pipeline.isSuccessTrue
import app.flow.pipeline.getOrNull
import app.flowutil.orTrue
import app.preferences2.BaseUseCase2
import app.rating.ReadAppRatedAction
import app.settings3.BooleanFlagStore
import app.source.BaseSource
import com.dradario.piano.domain.exception.Failure

class ReviewEligibilityChecker(
    private val settings: BooleanFlagStore,
    private val featureConfig: ReadAppRatedAction,
    private val commonReviewUsFeatureRepository: BaseSource
) : BaseUseCase2<Unit, Boolean>() {

    override suspend fun run(input: Unit): Either<Failure, Boolean> {
        return isReviewEligible()
    }

    suspend fun isReviewEligible(): Either<Failure, Boolean> {
        // Eligibility needs three things: the flag store is enabled, the rated action does not
        // succeed with true, and isSubscribed does not give false. A failed or null subscription
        // result counts as true. The && short-circuits, so later calls are skipped once one
        // condition fails.
        val eligible = settings.isEnabled() &&
                !featureConfig.execute().isSuccessTrue() &&
                commonReviewUsFeatureRepository.isSubscribed().getOrNull().orTrue()
        return Either.Right(eligible)
    }
}
