/*
 * Always succeeds with the constant STARS_COUNT of 5 and ignores its Unit input, so callers get a
 * fixed star value.
 */
package app.feed

import app.either.Either
import app.flow.pipeline.toSuccess
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure

class FiveStarsUseCase : Executable<Unit, Int> {

    override fun execute(input: Unit): Either<Failure, Int> {
        return STARS_COUNT.toSuccess()
    }

    private companion object {
        const val STARS_COUNT = 5
    }
}
