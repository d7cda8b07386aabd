/*
 * Reads the interstitial start level from MetricStore and returns it as an Either, passing 3 to
 * rightOrDefault as the fallback value.
 */
package app.gameflow

import app.either.Either
import app.flow.pipeline.rightOrDefault
import com.dradario.piano.domain.exception.Failure
import app.preferences2.BaseUseCase
import app.repository.MetricStore

internal class FeatureGamesLoader(
    private val featureGameRepository: MetricStore
) : BaseUseCase<Unit, Int>() {

    /**
     * The Unit input is ignored, so run and loadFeatureGames give the same result.
     */
    override suspend fun run(input: Unit) = loadFeatureGames()

    suspend fun loadFeatureGames(): Either<Failure, Int> {
        val gamesCount = featureGameRepository.getInterstitialStartLevel()
        return gamesCount.rightOrDefault(DEFAULT_FEATURE_GAMES)
    }

    companion object {
        private const val DEFAULT_FEATURE_GAMES = 3
    }
}
