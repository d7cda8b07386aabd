/*
 * Turns a day offset into a notification date at hour of day 10 and always returns Right.
 */
package app.loader

import app.either.Either
import app.flowutil.CalendarUtils
import app.preferences2.Executable
import com.dradario.piano.domain.exception.Failure
import java.util.Date
import java.util.GregorianCalendar

class RetentionDateProvider : Executable<Int, Date> {
    override fun execute(input: Int): Either<Failure, Date> {
        val now = GregorianCalendar()
        CalendarUtils.resetTime(now)
        // Input 1 gives tomorrow and 0 gives today; the other time fields are whatever resetTime
        // left.
        now.add(GregorianCalendar.DATE, input)
        now.set(GregorianCalendar.HOUR_OF_DAY, 10)
        return Either.Right(now.time)
    }
}
