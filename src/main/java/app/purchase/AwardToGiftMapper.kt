/*
 * Turns a reward into a counted reward. RandomLevelsToPlayUseCase uses it as a map function, and
 * every stars award gets a fixed count of 5.
 */
package app.purchase

import app.reward.model.InstrumentAward
import app.reward.model.ItemReward
import app.reward.model.SongAward
import app.reward.model.StarsAward
import progressid.Reward.CountedReward

object AwardToGiftMapper : (ItemReward) -> CountedReward {
    override fun invoke(takenAward: ItemReward): CountedReward =
        when (takenAward) {
            is StarsAward -> CountedReward(takenAward, 5)
            is SongAward, is InstrumentAward -> throw NotImplementedError()
        }
}
