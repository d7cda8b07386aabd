/*
 * Reports whether a return push is available, read from the handler on each call and always
 * wrapped as Right, so it never fails.
 */
package app.onboarding5

import app.either.Either
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import domain.contracts.ReturnPushHandler

class ReturnPushStatus(private val returnPushHandler: ReturnPushHandler) : Executable<Unit, Boolean> {

    override fun execute(input: Unit): Either<Failure, Boolean> {
        return Either.Right(returnPushHandler.isReturnPushAvailable)
    }
}
