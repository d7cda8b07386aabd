/*
 * Serializable sealed reward wrapping an ItemReward; CountedReward pairs a StarsAward with a
 * count.
 */
package progressid

import app.reward.model.ItemReward
import app.reward.model.StarsAward
import java.io.Serializable

sealed class Reward<AwardT : ItemReward>(val award: AwardT) : Serializable {
    class CountedReward(award: StarsAward, val count: Int) : Reward<StarsAward>(award)
}
