/*
 * Picks a random stars award between 4 and 12 and hands it to the levels provider. The provider's
 * reward is then mapped to a counted reward through AwardToGiftMapper.
 */
package app.purchase

import app.either.Either
import app.flow.pipeline.map
import app.preferences2.BaseUseCase2
import app.reward.model.ItemReward
import app.reward.model.StarsAward
import com.dradario.piano.domain.exception.Failure
import progressid.ProgressId
import progressid.Reward.CountedReward
import jalvitor.JalviTorUseCase

class RandomLevelsToPlayUseCase internal constructor(
    private val levelsProvider: JalviTorUseCase<ItemReward>
) : BaseUseCase2<ProgressId, CountedReward>() {

    /**
     * The ProgressId input is ignored, and each call draws a fresh value.
     */
    override suspend fun run(input: ProgressId): Either<Failure, CountedReward> =
        pickRandomLevel()

    suspend fun pickRandomLevel(): Either<Failure, CountedReward> {
        val from = MIN_NUMBER_OF_LEVELS_TO_PLAY
        val to = MAX_NUMBER_OF_LEVELS_TO_PLAY
        // The range is inclusive, so both 4 and 12 can be drawn; a draw of 7 gives StarsAward(7).
        val award = StarsAward((from..to).random())
        return levelsProvider.execute(award).map(AwardToGiftMapper)
    }

    companion object {
        private const val MIN_NUMBER_OF_LEVELS_TO_PLAY = 4
        private const val MAX_NUMBER_OF_LEVELS_TO_PLAY = 12
    }
}
