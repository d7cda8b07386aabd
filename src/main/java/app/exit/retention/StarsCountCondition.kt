/*
 * Checks a stars unlock by comparing the total stars count from the use case with requiredStars.
 */
package app.exit.retention

import app.either.Either
import app.feed.StarsCountUseCase
import app.flow.pipeline.map
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import instrument.model.UnlockCondition

class StarsCountCondition(
    private val getAllStarsCount: StarsCountUseCase
) : Executable<UnlockCondition.StarsUnlock, Boolean> {

    override fun execute(input: UnlockCondition.StarsUnlock): Either<Failure, Boolean> {
        // A count equal to the requirement passes: 30 stars against requiredStars 30 gives true.
        return getAllStarsCount.execute().map { it >= input.requiredStars }
    }
}
