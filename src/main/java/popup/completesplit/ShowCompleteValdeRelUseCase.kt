package popup.completesplit

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.isSuccessTrue
import app.gameflow.ReadGameFinishedState
import app.preferences2.BaseUseCase2
import app.providers.HasPremium
import app.repository.SettingsStore
import com.dradario.piano.domain.exception.Failure

/**
 * Checks whether the complete split popup should be shown.
 *
 * Conditions for a pop-up:
 * 1. Player doesn't have premium.
 * 2. The value of isSubscribed is true.
 * 3. Current played games count minus popup version is non-negative and a multiple of launch count.
 */
class ShowCompleteValdeRelUseCase(
    private val getCurrentPlayedGamesCount: ReadGameFinishedState,
    private val completeValdeRelFeatureRepository: SettingsStore,
    private val hasPremium: HasPremium
) : BaseUseCase2<Unit, Boolean>() {

    override suspend fun run(params: Unit): Either<Failure, Boolean> =
    if (hasPremium.execute().isSuccessTrue()) Either.Right(false) else shouldShowPopup()

    private suspend fun shouldShowPopup(): Either<Failure, Boolean> =
        completeValdeRelFeatureRepository.isSubscribed().flatMapSuspending { isSubscribed ->
            if (isSubscribed) {
                // The played games count is read only for subscribed users.
                getCurrentPlayedGamesCount.execute().flatMapSuspending { playedGamesCount ->
                    val launchCount = completeValdeRelFeatureRepository.getLaunchCount()
                    val version = completeValdeRelFeatureRepository.getVersion()
                    val result = playedGamesCount - version
                    // Example with version 3 and launchCount 4: true at counts 3, 7, 11, and false
                    // for any count below version. A launchCount of 0 throws on the modulo.
                    Either.Right(result >= 0 && result % launchCount == 0)
                }
            } else {
                // Not being subscribed is a successful false, not a Failure.
                Either.Right(false)
            }

        }
}
