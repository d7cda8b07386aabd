/*
 * Reads the interstitial level repeat interval from MetricStore and returns it as an Either,
 * passing 1 to rightOrDefault as the fallback value.
 */
package app.gameflow

import app.either.Either
import app.flow.pipeline.rightOrDefault
import com.dradario.piano.domain.exception.Failure
import app.preferences2.BaseUseCase
import app.repository.MetricStore

internal class FeatureSongsLoader(
    private val featureGameRepository: MetricStore
) : BaseUseCase<Unit, Int>() {

    /**
     * The Unit input is ignored; run only delegates to loadFeatureSongs.
     */
    override suspend fun run(input: Unit) = loadFeatureSongs()

    suspend fun loadFeatureSongs(): Either<Failure, Int> {
        val songs = featureGameRepository.getInterstitialLevelRepeatEvery()
        return songs.rightOrDefault(DEFAULT_FEATURE_SONGS)
    }

    companion object {
        private const val DEFAULT_FEATURE_SONGS = 1
    }
}
