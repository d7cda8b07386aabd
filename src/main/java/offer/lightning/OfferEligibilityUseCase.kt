/*
 * Decides whether the lightning offer may be shown: the user must have isMusicEnabled set and must
 * not have a confirmed premium subscription.
 */
package offer.lightning

import app.either.Either
import app.either.Either.Right
import app.flow.pipeline.isSuccessTrue
import app.preferences2.Executable
import app.providers.HasPremium
import app.settings3.UserPreferences
import com.dradario.piano.domain.exception.Failure

class OfferEligibilityUseCase(
    private val preferences: UserPreferences,
    private val subscriptionStatus: HasPremium
) : Executable<Unit, Boolean> {

    /**
     * A Left or a false from the premium check both count as not premium. With music enabled, that
     * gives Right(true).
     */
    override fun execute(input: Unit): Either<Failure, Boolean> = (preferences.isMusicEnabled && !subscriptionStatus.execute().isSuccessTrue()).let(::Right)
}
