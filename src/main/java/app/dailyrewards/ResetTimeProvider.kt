/*
 * Turns the stored reset timestamp into a Date. A null timestamp yields
 * UndefinedDailyMissionResetTimeFailure.
 */
package app.dailyrewards

import app.either.Either
import app.flow.pipeline.zeroIndex
import app.preferences2.Executable
import app.settings3.TimestampPreference
import com.dradario.piano.domain.exception.Failure
import com.dradario.domain.exception.DailyMissionFailure
import java.util.Date

class ResetTimeProvider(private val preferences: TimestampPreference):
    Executable<Unit, Date> {

    override fun execute(input: Unit): Either<Failure, Date> =
        preferences.timestamp?.run(::Date).let {
            when (it) {
                null -> Either.Left(DailyMissionFailure.UndefinedDailyMissionResetTimeFailure)

                else -> zeroIndex.run { Either.Right(it) }
            }
        }
}
