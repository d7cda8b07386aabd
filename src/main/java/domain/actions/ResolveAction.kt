/*
 * Executable action that starts the consent listener observing and returns success at once,
 * without waiting for any result; the Unit input is ignored.
 */
package domain.actions

import app.consent3.ConsentListener
import app.either.Either
import app.flow.pipeline.successUnit
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure

class ResolveAction(private val resolver: ConsentListener) : Executable<Unit, Unit> {
    override fun execute(input: Unit): Either<Failure, Unit> {
        resolver.observeResult()
        return successUnit
    }
}
