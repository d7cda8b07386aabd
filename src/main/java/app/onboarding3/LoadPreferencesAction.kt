/*
 * Reports whether sound is enabled in the user preferences, always wrapped in Right, so this
 * action never yields a Failure.
 */
package app.onboarding3

import app.either.Either
import app.preferences2.Executable
import app.settings3.UserPreferences
import com.dradario.piano.domain.exception.Failure

class LoadPreferencesAction(
    private val userPreferences: UserPreferences
) : Executable<Unit, Boolean> {
    override fun execute(input: Unit): Either<Failure, Boolean> {
        return Either.Right(userPreferences.isSoundEnabled())
    }
}
