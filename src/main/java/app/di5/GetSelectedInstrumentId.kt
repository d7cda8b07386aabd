/*
 * Reads the selected instrument id from getLastScore in user preferences. It returns the id as
 * Right, or NoInstrumentSelectedFailure as Left when no value is stored.
 */
package app.di5

import app.either.Either
import app.preferences2.Executable
import app.settings3.UserPreferences
import com.dradario.domain.exception.InstrumentFailure
import com.dradario.piano.domain.exception.Failure
import javax.inject.Inject

class GetSelectedInstrumentId @Inject constructor(
    private val preferences: UserPreferences
) : Executable<Unit, Int> {
    override fun execute(input: Unit): Either<Failure, Int> =
        preferences.getLastScore()?.let { Either.Right(it) }
            ?: Either.Left(InstrumentFailure.NoInstrumentSelectedFailure)
}
