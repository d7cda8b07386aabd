/*
 * Reads the current star count from CounterSettings and returns it as a success, whatever its
 * value.
 */
package app.feed

import app.either.Either
import app.flow.pipeline.toSuccess
import app.preferences2.Executable
import app.settings3.CounterSettings
import com.dradario.piano.domain.exception.Failure

class StarsCountUseCase(
    private val starsDataHolder: CounterSettings
) : Executable<Unit, Int> {

    override fun execute(input: Unit): Either<Failure, Int> {
        return starsDataHolder.count.toSuccess()
    }
}
