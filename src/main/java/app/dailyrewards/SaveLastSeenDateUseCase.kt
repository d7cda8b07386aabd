/*
 * Stores a date as a timestamp preference and returns successUnit without checking the result of
 * the write.
 */
package app.dailyrewards

import app.either.Either
import app.flow.pipeline.successUnit
import app.preferences2.Executable
import app.settings3.TimestampPreference
import com.dradario.piano.domain.exception.Failure
import java.util.Date

/**
 * Saves the timestamp of the given [Date][java.util.Date] to [preferences].
 */
internal class SaveLastSeenDateUseCase(
        private val preferences: TimestampPreference
) : Executable<Date, Unit> {

    override fun execute(input: Date): Either<Failure, Unit> {
        // Milliseconds since the epoch, as Date.getTime defines.
        val timestamp = input.time
        preferences.setTimestamp(timestamp)

        return successUnit
    }
}
