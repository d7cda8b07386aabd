/*
 * Reads the organic close-button delay from remote config, with 1500 passed to rightOrDefault as
 * the fallback, so the result is always a Right.
 */
package app.onboarding5

import app.either.Either
import app.flow.pipeline.rightOrDefault
import app.preferences2.BaseUseCase
import app.source.RemoteConfigSource
import com.dradario.piano.domain.exception.Failure

class DelayedFeatureCheck(private val onBoardingFeatureRepository: RemoteConfigSource) : BaseUseCase<Unit, Long>() {

    override suspend fun run(input: Unit): Either<Failure, Long> {
        return checkAfterDelay()
    }

    /**
     * Can be called directly; run only forwards to it.
     */
    suspend fun checkAfterDelay(): Either.Right<Long> {
        return onBoardingFeatureRepository.getOrganicCloseButtonDelay().rightOrDefault(1500L)
    }
}
