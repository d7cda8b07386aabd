/*
 * Counts whole days from a start time, passed through CalendarUtils.truncateToDay, to an end time,
 * both in epoch milliseconds. An invalid TimeRange yields InvalidTimeRangeFailure instead of a
 * count, and DayStatus sorts a count into three buckets.
 */
package daysbetween

import app.either.Either
import app.flowutil.CalendarUtils
import app.preferences2.Executable
import com.dradario.domain.exception.InvalidTimeRangeFailure
import com.dradario.piano.domain.exception.Failure
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit

class DaysBetweenTimesUseCase : Executable<DaysBetweenTimesUseCase.TimeRange, Int> {

    class TimeRange(val start: Long, val end: Long) {
        /**
         * Equal start and end are valid; any negative value or an end before the start is not.
         */
        val isValid: Boolean get() = start >= 0 && end >= 0 && end >= start
    }

    /**
     * The day count between two times as a status: 0 is the same day, 1 the next day, more a
     * missed day. dayId is the count the status stands for.
     */
    enum class DayStatus(val dayId: Int) {
        SAME_DAY(0), NEW_DAY(1), MISSED_DAY(2);

        companion object {
            fun of(days: Int): DayStatus = when {
                // Negative counts also land here.
                days <= 0 -> SAME_DAY
                days == 1 -> NEW_DAY
                else -> MISSED_DAY
            }
        }
    }

    override fun execute(input: TimeRange): Either<Failure, Int> =
        if (input.isValid) {
            val startCalendar = GregorianCalendar().also {
                val start = input.start
                it.timeInMillis = start
                CalendarUtils.truncateToDay(it)
            }
            val startTimeMillis = startCalendar.timeInMillis

            val end = input.end
            // DAYS.convert drops partial days, so a 36-hour difference gives 1 and a 23-hour one
            // gives 0.
            val diffInMillis = end - startTimeMillis
            Either.Right(
                TimeUnit.DAYS.convert(
                    diffInMillis,
                    TimeUnit.MILLISECONDS
                ).toInt()
            )
        } else {
            Either.Left(InvalidTimeRangeFailure(input.start, input.end))
        }
}
