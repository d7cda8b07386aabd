/*
 * Stores the current time as the end of user activity and always returns success.
 */
package app.session

import app.either.Either
import app.flow.pipeline.successUnit
import app.preferences2.Executable
import app.settings3.AppPreferences
import app.settings3.PreferenceConstants
import com.dradario.piano.domain.exception.Failure

class LastSeenStamper(private val timeStore: PreferenceConstants) : Executable<Unit, Unit> {
    override fun execute(input: Unit): Either<Failure, Unit> {
        // timeStore must be an AppPreferences instance, since the cast on the next line throws
        // ClassCastException otherwise.
        val now = System.currentTimeMillis()
        (timeStore as AppPreferences).lastUserActivityEndTime = now
        return successUnit
    }
}
