/*
 * Returns the trial-active preference as a success value; no failure branch exists, and the value
 * is passed through without change.
 */
package app.rating

import app.either.Either
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.preference.AppPreferences

class ReadRatedFlagAction(private val preferences: AppPreferences) : Executable<Unit, Boolean> {

    override fun execute(input: Unit): Either<Failure, Boolean> {
        val value = preferences.isTrialActive()
        return Either.Right(value)
    }
}
