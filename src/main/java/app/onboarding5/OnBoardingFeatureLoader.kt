/*
 * Loads the onboarding string list from remote config and falls back to an empty array when no
 * value comes back; run only forwards to loadFeature.
 */
package app.onboarding5

import app.flow.pipeline.rightOrDefault
import app.preferences2.BaseUseCase2
import app.source.RemoteConfigSource
import app.either.Either
import com.dradario.piano.domain.exception.Failure

class OnBoardingFeatureLoader(private val onBoardingFeatureRepository: RemoteConfigSource) : BaseUseCase2<Unit, Array<String>>() {

    override suspend fun run(input: Unit): Either<Failure, Array<String>> {
        return loadFeature()
    }

    suspend fun loadFeature(): Either<Failure, Array<String>> {
        return onBoardingFeatureRepository.getStrings().rightOrDefault(emptyStrings)
    }

    companion object {

        /**
         * One empty array is shared as the fallback by every instance, so callers may get the same
         * array object each time.
         */
        private val emptyStrings: Array<String> = emptyArray()
    }
}
