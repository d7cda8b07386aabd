/*
 * Counts days from a given start time to the current clock time using DaysBetweenTimesUseCase.
 */
package daysbetween

import app.either.Either
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure

class DaysSinceTimeUseCase(
    private val getDaysCountBetweenTimes: DaysBetweenTimesUseCase,
) : Executable<Long, Int> {

    fun getDaysCount(startTime: Long): Either<Failure, Int> {
        // A start time later than now makes an invalid range, so the result is a failure.
        val timeRange = DaysBetweenTimesUseCase.TimeRange(start = startTime, end = System.currentTimeMillis())
        return getDaysCountBetweenTimes.execute(timeRange)
    }

    override fun execute(startTime: Long): Either<Failure, Int> = getDaysCount(startTime)
}
