/*
 * Logs a "day_1_session" screen event at most once per calendar day. The filter admits a
 * DaySessionEvent only when the stored handling time falls in an earlier day than now; onEvent
 * then logs and stores the current time in private preferences.
 */
package session.day

import analytics11.EventLogger
import android.content.Context
import app.results.ServiceResult
import app.services.EventHandler
import java.util.concurrent.TimeUnit

class DaySessionHandler(
    context: Context,
    private val tracker: EventLogger
) : EventHandler<DaySessionEvent>() {
    private val prefs = context.getSharedPreferences("sessionDay", Context.MODE_PRIVATE)

    override val filter: (ServiceResult) -> Boolean = {
        it is DaySessionEvent && !isHandledToday()
    }

    override fun onEvent(event: DaySessionEvent) {
        tracker.logScreen("day_1_session")

        val currentTime = System.currentTimeMillis()
        prefs.edit()
            .putLong(KEY, currentTime)
            .apply()
    }

    private fun isHandledToday(): Boolean {
        val timeUnit = TimeUnit.DAYS.toMillis(1)
        // Both times are divided into whole days since the epoch, so days roll over at UTC
        // midnight. Missing data reads as 0, day 0, so the first event always passes.
        return prefs.getLong(KEY, 0) / timeUnit == System.currentTimeMillis() / timeUnit
    }

    companion object {
        private const val KEY = "sessionDayEventHandleTime"
    }
}
