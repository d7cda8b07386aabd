/*
 * Reports whether userConsentResolver says consent is accepted, always wrapped in a Right, so this
 * step never returns a failure.
 */
package app.consent2

import app.consent3.Repository
import app.either.Either
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure

class ConsentStatusStep(private val userConsentResolver: Repository) :
    Executable<Unit, Boolean> {

    override fun execute(input: Unit): Either<Failure, Boolean> {
        return Either.Right(userConsentResolver.isConsentAccepted())
    }
}
