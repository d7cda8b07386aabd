/*
 * Reads a timestamp value from remote config, with 4000 passed to rightOrDefault as the fallback,
 * so the result is always a Right.
 */
package app.onboarding5

import app.either.Either
import app.flow.pipeline.rightOrDefault
import app.preferences2.BaseUseCase
import app.source.RemoteConfigSource
import com.dradario.piano.domain.exception.Failure

class SlowFeatureCheck(private val onBoardingFeatureRepository: RemoteConfigSource) : BaseUseCase<Unit, Long>() {

    override suspend fun run(input: Unit): Either<Failure, Long> {
        return checkSlowly()
    }

    /**
     * Can be called directly; run only forwards to it.
     */
    suspend fun checkSlowly(): Either.Right<Long> {
        return onBoardingFeatureRepository.getTimestamp().rightOrDefault(4000L)
    }
}
