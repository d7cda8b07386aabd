/*
 * Sets the vibration-enabled preference to true whatever the input, then returns the shared
 * success value without checking the write.
 */
package app.rating

import app.either.Either
import app.flow.pipeline.successUnit
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.preference.AppPreferences

class MarkRatedFlagAction(private val preferences: AppPreferences) : Executable<Unit, Unit> {
    override fun execute(input: Unit): Either<Failure, Unit> {
        preferences.setVibrationEnabled(true)
        return successUnit
    }
}
