/*
 * Applies a reward. Song and instrument awards go to their own unlock use cases, and a stars award
 * raises the stored star count. Any other reward is returned as a success without change.
 */
package jalvitor

import app.either.Either
import app.feed.IncreaseStarsHolderUseCase
import app.flow.pipeline.map
import app.flow.pipeline.toSuccess
import app.preferences2.BaseUseCase2
import app.reward.model.CoinReward
import app.reward.model.InstrumentAward
import app.reward.model.Reward
import app.reward.model.SongAward
import app.reward.model.StarsAward
import com.dradario.piano.domain.exception.Failure

internal class JalviTorUseCase<AwardT: Reward>(
    private val unlockSongAward: UnlockSongAwardUseCase,
    private val unlockInstrumentAward: UnlockInstrumentAwardUseCase,
    private val increaseStarsCount: IncreaseStarsHolderUseCase
): BaseUseCase2<AwardT, AwardT>() {

    /**
     * The cast is unchecked because of type erasure. A content award comes back as a new object
     * built by the unlock use case. A stars award returns the original param once the star
     * increase succeeds.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun run(param: AwardT): Either<Failure, AwardT> {
        // The inner when has no else, so it covers every CoinReward subtype. Rewards other than
        // content or stars pass through unchanged.
        return when(param) {
            is CoinReward -> when (param) {
                is SongAward -> unlockSongAward.run(param)
                is InstrumentAward -> unlockInstrumentAward.run(param)
            }.map { contentAward -> contentAward as AwardT }
            is StarsAward -> increaseStarsCount.execute(param.starsCount).map { param }
            else -> param.toSuccess()
        }
    }
}
