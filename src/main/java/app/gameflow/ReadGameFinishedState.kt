/*
 * Returns the stored launch count from UserPreferences. It always wraps the count as Right, so
 * this read never reports a failure.
 */
package app.gameflow

import app.either.Either
import app.preferences2.Executable
import app.settings3.UserPreferences
import com.dradario.piano.domain.exception.Failure

class ReadGameFinishedState(
    private val preferences: UserPreferences
) : Executable<Unit, Int> {
    override fun execute(input: Unit): Either<Failure, Int> = Either.Right(preferences.launchCount)
}
