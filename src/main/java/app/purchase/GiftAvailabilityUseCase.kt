/*
 * Decides whether the player is due a gift. Unless one is already held, it loads the
 * levels-per-gift interval, then the played-song count, and checks whether the count divides
 * evenly.
 */
package app.purchase

import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.map
import app.gameflow.PlayedSongsCountUseCase
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure

class GiftAvailabilityUseCase(
    private val getNumberOfLevelsToPlayForGift: GetNumberOfLevelsToPlayForGift,
    private val getCurrentUserLevel: PlayedSongsCountUseCase
) : BaseUseCase2<Boolean, Boolean>() {

    override suspend fun run(input: Boolean): Either<Failure, Boolean> = canGetGift(input)

    private suspend fun canGetGift(alreadyHasGift: Boolean): Either<Failure, Boolean> =
        if (alreadyHasGift) {
            // An existing gift short-circuits to false without loading either value.
            Either.Right(false)
        } else {
            // If loading the interval fails, that failure is passed on and the played-song count
            // is never loaded.
            val levelsToPlay = getNumberOfLevelsToPlayForGift.execute()
            // With an interval of 5, level 10 gives true and 7 gives false. Level 0 gives false
            // through the level > 0 guard.
            levelsToPlay.flatMapSuspending { levelsCount ->
                // A gift is due on every levelsCount-th level.
                getCurrentUserLevel.execute().map { level ->
                    level > 0 && level % levelsCount == 0
                }
            }
        }
}
