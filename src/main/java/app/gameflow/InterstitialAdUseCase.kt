/*
 * Decides whether an interstitial is due at the current level. It chains three loaders in a fixed
 * order: start level, then repeat interval, then current level. The chain stops at the first
 * failure and returns it.
 */
package app.gameflow

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure
import usecase.run

internal class InterstitialAdUseCase(
	private val getInterstitialStartLevel: FeatureGamesLoader,
	internal val getInterstitialLevelRepeatEvery: FeatureSongsLoader,
	internal val getCurrentUserLevel: PlayedSongsCountUseCase,
) : BaseUseCase2<Unit, Boolean>() {

	override suspend fun run(params: Unit): Either<Failure, Boolean> = shouldShowInterstitial()

	/**
	 * Example: a start of 3 and a repeat of 2 give true at levels 3, 5 and 7, and false at 4 or
	 * below 3. A repeat of 0 or less always gives false, and the modulo then never runs.
	 */
	suspend fun shouldShowInterstitial(): Either<Failure, Boolean> =
		getInterstitialStartLevel.run().flatMapSuspending { startLevel ->
			getInterstitialLevelRepeatEvery.run().flatMapSuspending { repeatEvery ->
				getCurrentUserLevel.run().map { level ->
					level >= startLevel && repeatEvery > 0 && (level - startLevel) % repeatEvery == 0
				}
			}
		}

}
