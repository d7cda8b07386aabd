/*
 * Adds a signed delta to the star count stored in CounterSettings and returns success; execute
 * just forwards to increaseStars.
 */
package app.feed

import app.either.Either
import app.flow.pipeline.successUnit
import app.preferences2.Executable
import app.settings3.CounterSettings
import com.dradario.piano.domain.exception.Failure

class IncreaseStarsHolderUseCase(
    private val starsDataHolder: CounterSettings
) : Executable<Int, Unit> {

    override fun execute(input: Int): Either<Failure, Unit> {
        return increaseStars(input)
    }

    fun increaseStars(deltaCount: Int): Either<Failure, Unit> {
        starsDataHolder.apply {
            var newCount = count + deltaCount

            // A result below zero is stored as 0, so 3 plus a delta of -5 gives 0, not -2.
            if (newCount < 0) {
                newCount = 0
            }
            count = newCount
        }

        return successUnit
    }
}
