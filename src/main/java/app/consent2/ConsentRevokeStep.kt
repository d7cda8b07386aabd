package app.consent2

import app.consent3.Repository
import app.either.Either
import app.flow.pipeline.successUnit
import app.preferences2.Executable

class ConsentRevokeStep(private val userConsentResolver: Repository) :
    Executable<Unit, Either<Throwable, Unit>> {

    override fun execute(input: Unit): Either<Throwable, Unit> {
        userConsentResolver.revokeConsent()
        // Reports success whatever revokeConsent does. An exception from it propagates instead of
        // becoming a Left.
        return successUnit()
    }
}
