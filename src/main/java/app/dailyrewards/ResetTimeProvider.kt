package app.dailyrewards

import app.either.Either
import app.flow.pipeline.zeroIndex
import app.preferences2.Executable
import app.settings3.TimestampPreference
import com.dradario.domain.exception.DailyMissionFailure
import java.util.Date

class ResetTimeProvider(private val preferences: TimestampPreference):
    Executable<Unit, Either<Throwable, Date>> {

    /**
     * A missing timestamp gives UndefinedDailyMissionResetTimeFailure, not a default date; a
     * stored value becomes a Date.
     */
    override fun execute(input: Unit): Either<Throwable, Date> =
        preferences.timestamp?.run(::Date).let {
            when (it) {
                null -> Either.Left(DailyMissionFailure.UndefinedDailyMissionResetTimeFailure)

                else -> zeroIndex.run { Either.Right(it) }
            }
        }
}
