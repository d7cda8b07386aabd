/*
 * Executable action that tells the consent listener to stop observing and returns success; the
 * Unit input is ignored.
 */
package domain.actions

import app.consent3.ConsentListener
import app.either.Either
import app.flow.pipeline.successUnit
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure

class ResetResolverAction(private val resolver: ConsentListener) : Executable<Unit, Unit> {
    override fun execute(input: Unit): Either<Failure, Unit> {
        resolver.stopObserving()
        return successUnit
    }
}
