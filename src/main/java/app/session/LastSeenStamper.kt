package app.session

import app.either.Either
import app.flow.pipeline.successUnit
import app.preferences2.Executable
import app.settings3.PreferenceConstants

/**
 * Records the current wall-clock time in milliseconds as the activity end time and always returns
 * success.
 */
class LastSeenStamper(private val timeStore: PreferenceConstants) : Executable<Unit, Either.Success<Unit>> {
    override fun execute(input: Unit): Either.Success<Unit> {
        val now = System.currentTimeMillis()
        timeStore.setLastUserActivityEndTime(now)
        return successUnit
    }
}
