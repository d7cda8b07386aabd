/*
 * Runs a consent step as a use case with no input or output. It takes the value from
 * consentSource.executeOrDefault and passes it to userConsentResolver.requestConsent.
 */
package app.consent2

import app.consent.feature.ConsentFeatureUseCase
import app.consent3.Repository
import app.either.Either
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.successUnit
import app.preferences2.BaseUseCase2
import com.dradario.piano.domain.exception.Failure

class ConsentFlow(
    private val consentSource: ConsentFeatureUseCase,
    private val userConsentResolver: Repository
) :
    BaseUseCase2<Unit, Unit>() {
    override suspend fun run(input: Unit): Either<Failure, Unit> {
        return runConsentFlow()
    }

    suspend fun runConsentFlow(): Either<Failure, Unit> = consentSource.executeOrDefault()
        .flatMapSuspending {
            userConsentResolver.requestConsent(it)
            // The result of requestConsent is ignored, so only a Left from executeOrDefault can
            // reach the caller.
            successUnit
        }
}
