package infra

import analytics.util.AnalyticsProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartRun
import java.util.concurrent.TimeUnit

/**
 * Sessions: each start of the program counts one; the milestone sessions are logged, the analyst
 * chain's events carry the session's number (the ad SDK's own events go to the in-house analytics
 * without it), and the day's session is logged once a day.
 */
@RunWith(RobolectricTestRunner::class)
class SessionsTest {

    /** The in-house analytics' events logged while [block] runs: name to params. */
    private fun logged(block: () -> Unit): List<Pair<String, Map<String, String>>> {
        val events = AnalyticsProvider.getInstance().events
        val before = events.size
        block()
        return events.drop(before).map { (name, json) -> name to json.keys().asSequence().associateWith { json.getString(it) } }
    }

    @Test
    fun eachStartCountsASessionAndTheDaysSessionIsLoggedOnceADay() {
        val first = logged { StartRun().launchReturningUser() }
        // The in-house analytics leaves out the plain session_start; the first session is a milestone.
        assertEquals(listOf("sessions_start_1", "day_1_session"), first.map { it.first }.filter { "session" in it })
        assertEquals(setOf("1"), first.mapNotNull { it.second["session_number"] }.toSet())

        // The next start of the program: the application starts again, then its launcher activity.
        val second = logged {
            RuntimeEnvironment.getApplication().onCreate()
            StartRun().launchReturningUser()
        }
        assertEquals(emptyList<String>(), second.map { it.first }.filter { "session" in it }) // no milestone, the day's already logged
        assertEquals(setOf("2"), second.mapNotNull { it.second["session_number"] }.toSet())

        // A start on a later day: the day's session was last logged yesterday.
        RuntimeEnvironment.getApplication().getSharedPreferences("sessionDay", Context.MODE_PRIVATE).edit()
            .putLong("sessionDayEventHandleTime", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)).commit()
        val third = logged {
            RuntimeEnvironment.getApplication().onCreate()
            StartRun().launchReturningUser()
        }
        assertEquals(listOf("sessions_start_3", "day_1_session"), third.map { it.first }.filter { "session" in it })
        assertEquals(setOf("3"), third.mapNotNull { it.second["session_number"] }.toSet())
    }
}
