/*
 * Reports premium as true when either isHapticEnabled or isTermsAccepted is true, ignoring its
 * Unit input and never returning a Left.
 */
package app.providers

import app.either.Either
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.preference.AppPreferences

class HasPremium(
    private val preferences: AppPreferences
) : Executable<Unit, Boolean> {
    override fun execute(input: Unit): Either<Failure, Boolean> {
        return Either.Right(preferences.isHapticEnabled() || preferences.isTermsAccepted())
    }
}
