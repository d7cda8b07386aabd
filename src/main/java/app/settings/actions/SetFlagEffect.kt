/*
 * Turns the metronome-enabled preference on, ignoring its Unit input. It returns successUnit once
 * the write returns, and repeated calls write the same value.
 */
package app.settings.actions

import app.either.Either
import app.flow.pipeline.successUnit
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import com.dradario.piano.domain.preference.AppPreferences

class SetFlagEffect(private val preferences: AppPreferences)
    : Executable<Unit, Unit> {

    override fun execute(input: Unit): Either<Failure, Unit> {
        preferences.setMetronomeEnabled(true)
        return successUnit
    }

}
