/*
 * Reports tutorial completion by reading the isRated preference, which SetTutorialFinishedAction
 * sets. The result is always a success.
 */
package app.di.providers

import app.either.Either
import app.preferences2.Executable
import app.settings3.UserPreferences
import com.dradario.piano.domain.exception.Failure

class IsTutorialFinishedAction(private val preferences: UserPreferences) : Executable<Unit, Boolean> {
    override fun execute(input: Unit): Either<Failure, Boolean> = Either.Right(preferences.isRated)
}
