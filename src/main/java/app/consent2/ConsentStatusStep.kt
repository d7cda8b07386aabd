package app.consent2

import app.consent3.Repository
import app.either.Either
import app.preferences2.Executable

class ConsentStatusStep(private val userConsentResolver: Repository) :
    Executable<Unit, Either<Throwable, Boolean>> {

    override fun execute(input: Unit): Either<Throwable, Boolean> {
        // Always wraps the stored flag in Right. No Left is built here.
        return Either.Right(userConsentResolver.consentGiven)
    }
}
