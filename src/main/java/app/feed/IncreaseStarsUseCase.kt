package app.feed

import app.either.Either
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure

internal class IncreaseStarsUseCase(
    private val increaseStarsCountUseCase: IncreaseStarsHolderUseCase
) : Executable<Int, Unit> {

    override fun execute(input: Int): Either<Failure, Unit> {
        return increaseStars(input)
    }

    // Passes a negative delta, so the given count is taken away from the stars.
    fun increaseStars(count: Int): Either<Failure, Unit> {
        // The holder clamps the result at zero, e.g. 3 stars minus 5 leaves 0.
        return increaseStarsCountUseCase.increaseStars(-count)
    }
}
