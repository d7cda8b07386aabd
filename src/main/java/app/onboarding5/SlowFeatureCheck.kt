package app.onboarding5

import app.flow.pipeline.rightOrDefault
import app.preferences2.BaseUseCase
import app.source.RemoteConfigSource

class SlowFeatureCheck(private val onBoardingFeatureRepository: RemoteConfigSource) : BaseUseCase<Unit, Long>() {

    override suspend fun run(input: Unit): Long {
        return checkSlowly()
    }

    suspend fun checkSlowly(): Long {
        // Falls back to 4000 when the remote timestamp cannot be read.
        return onBoardingFeatureRepository.getTimestamp().rightOrDefault(4000L)
    }
}
