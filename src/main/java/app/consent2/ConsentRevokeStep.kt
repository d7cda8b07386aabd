package app.consent2

import app.consent3.Repository
import app.either.Either
import app.flow.pipeline.successUnit
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure

class ConsentRevokeStep(private val userConsentResolver: Repository) :
    Executable<Unit, Unit> {

    override fun execute(input: Unit): Either<Failure, Unit> {
        userConsentResolver.showSettings()
        // Reports success whatever showSettings does. An exception from it propagates instead of
        // becoming a Left.
        return successUnit
    }
}
