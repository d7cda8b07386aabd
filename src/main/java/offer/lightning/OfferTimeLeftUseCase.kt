/*
 * Reports how long remains until preferences.lastPlayed, dividing the millisecond difference by
 * TimeConstants.getSecondInMillis().
 */
package offer.lightning

import app.either.Either
import app.either.Either.Right
import app.preferences2.Executable
import app.settings3.UserPreferences
import app.util.time.TimeConstants
import com.dradario.piano.domain.exception.Failure

class OfferTimeLeftUseCase(private val preferences: UserPreferences) : Executable<Unit, Long> {

    override fun execute(input: Unit): Either<Failure, Long> {
        // Long division truncates toward zero, so a difference of 2.5 units yields 2. A lastPlayed
        // in the past gives a negative result, which is not clamped.
        val timeLeft = (preferences.lastPlayed - System.currentTimeMillis()) / TimeConstants.getSecondInMillis()
        return Right(timeLeft)
    }
}
