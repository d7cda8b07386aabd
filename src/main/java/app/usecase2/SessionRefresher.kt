/*
 * Decides whether the current session is the one for the initial discount offer. A premium
 * purchase gives false at once. Otherwise the result is false when the checker reports the offer
 * disabled. When it is enabled, the result is true only when the provider's session number equals
 * the resolver's count.
 */
package app.usecase2

import app.either.Either
import app.consent3.SessionNumberResolver
import app.flow.pipeline.flatMapSuspending
import app.flow.pipeline.isSuccessTrue
import app.flow.pipeline.map
import app.preferences2.BaseUseCase2
import app.providers.HasPremium
import com.dradario.piano.domain.exception.Failure

class SessionRefresher(
    private val checker: AvailabilityChecker,
    private val provider: InitialDiscountSessionProvider,
    private val sessionNumberResolver: SessionNumberResolver,
    private val premiumPurchasedState: HasPremium
) : BaseUseCase2<Unit, Boolean>() {
    override suspend fun run(param: Unit): Either<Failure, Boolean> = refreshSession()

    suspend fun refreshSession(): Either<Failure, Boolean> =
        if (premiumPurchasedState.execute().isSuccessTrue()) {
            Either.Right(false)
        } else {
            checker.executeOrDefault().flatMapSuspending { isEnabled ->
                if (isEnabled) {
                    val initialSession = provider.executeOrDefault()
                    // Example: provider yields 3 and count() returns 3, giving Right(true); if
                    // count() returns 4, the result is Right(false).
                    initialSession.map { it == sessionNumberResolver.count() }
                } else {
                    Either.Right(false)
                }
            }
        }
}
