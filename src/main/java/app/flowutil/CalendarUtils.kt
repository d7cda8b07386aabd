package app.flowutil

import java.util.Calendar

object CalendarUtils {
    /**
     * Moves the calendar to the start of its day: hour, minute, second and millisecond become 0.
     */
    fun truncateToDay(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    fun resetTime(calendar: Calendar) = truncateToDay(calendar)

    fun normalize(calendar: Calendar) = truncateToDay(calendar)
}
