package app.onboarding5

import app.flow.pipeline.rightOrDefault
import app.preferences2.BaseUseCase
import app.source.RemoteConfigSource

class DelayedFeatureCheck(private val onBoardingFeatureRepository: RemoteConfigSource) : BaseUseCase<Unit, Long>() {

    override suspend fun run(input: Unit): Long {
        return checkAfterDelay()
    }

    suspend fun checkAfterDelay(): Long {
        // Falls back to 1500 when the remote delay cannot be read.
        return onBoardingFeatureRepository.getDelayedTimestamp().rightOrDefault(1500L)
    }
}
