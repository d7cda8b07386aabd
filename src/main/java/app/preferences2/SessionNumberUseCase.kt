/*
 * Always succeeds and wraps the current count from SessionNumberResolver, so callers never get a
 * Left from it.
 */
package app.preferences2

import app.consent3.SessionNumberResolver
import app.either.Either
import com.dradario.piano.domain.exception.Failure

class SessionNumberUseCase(
    private val sessionNumberResolver: SessionNumberResolver
) : Executable<Unit, Int> {

    override fun execute(input: Unit): Either<Failure, Int> {
        return Either.Right(sessionNumberResolver.count())
    }
}
