/*
 * Reads stored feature data from LocalStore as a parameterless use case; run simply delegates to
 * fetchFeatureAvailability, so both entry points give the same result.
 */
package app.onboarding3

import app.content2.LevelRange
import app.either.Either
import app.flow.pipeline.mapNullTo
import app.flow.pipeline.recoverWith
import app.preferences2.BaseUseCase2
import app.repository.LocalStore
import com.dradario.piano.domain.exception.Failure

class FeatureAvailabilityUseCase(
    private val onBoardingFeatureRepository: LocalStore
) : BaseUseCase2<Unit, Any?>() {
    override suspend fun run(params: Unit): Either<Failure, Any?> {
        return fetchFeatureAvailability()
    }

    suspend fun fetchFeatureAvailability(): Either<Failure, Any?> {
        // EmptyResultMapper turns a read failure into Right(null) before mapNullTo gets
        // LevelRange.DEFAULT, so failures and stored nulls reach the same step.
        return onBoardingFeatureRepository.getLocalData().recoverWith(EmptyResultMapper).mapNullTo(LevelRange.DEFAULT)
    }
}
