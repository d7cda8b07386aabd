/*
 * Marks the tutorial done by setting the isRated preference to true, the flag that
 * IsTutorialFinishedAction reads back.
 */
package app.di.providers

import app.either.Either
import app.flow.pipeline.successUnit
import app.preferences2.Executable
import app.settings3.UserPreferences
import com.dradario.piano.domain.exception.Failure

class SetTutorialFinishedAction(private val preferences: UserPreferences) : Executable<Unit, Unit> {
    override fun execute(input: Unit): Either<Failure, Unit> {
        preferences.isRated = true
        return successUnit
    }
}
