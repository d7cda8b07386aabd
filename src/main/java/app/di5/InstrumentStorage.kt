/*
 * Writes the given instrument id through UserPreferences.setLastScore and returns success whenever
 * that call returns, so this step yields no Failure of its own.
 */
package app.di5

import app.either.Either
import app.flow.pipeline.successUnit
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import app.settings3.UserPreferences

class InstrumentStorage(private val preferences: UserPreferences) : Executable<Int, Unit> {
    override fun execute(params: Int): Either<Failure, Unit> {
        preferences.setLastScore(params)
        return successUnit
    }
}
