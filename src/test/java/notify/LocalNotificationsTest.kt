/*
 * Checks the local reminders from the enqueued work to the tapped notification. Each test first
 * drops the work that earlier tests left. It then launches the program through StartRun and reads
 * the work that WorkManager holds by tag. A reminder is posted once leave() has taken the app off
 * the screen and runWork drives the worker to its end; while the app is on screen, the same work
 * succeeds and posts nothing. A tapped reminder's intent relaunches the program, and the test then
 * checks the screens created and the push_open event logged. The before-method makes the user a
 * returning one and empties the shared analytics events, so single() lookups see only this test's
 * events.
 */
package notify

import analytics.util.AnalyticsProvider
import android.app.NotificationManager
import androidx.work.WorkInfo
import app.di.AppComponent
import com.dradario.AndroidApplication
import notify.Notifications.app
import notify.Notifications.clearWork
import notify.Notifications.leave
import notify.Notifications.posted
import notify.Notifications.runWork
import notify.Notifications.tap
import notify.Notifications.text
import notify.Notifications.title
import notify.Notifications.work
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartRun
import start.configServer
import java.util.concurrent.TimeUnit

/** The local reminders: the start and the day-one trigger enqueue them, their worker posts them, a tap opens the app where its trigger says. */
@RunWith(RobolectricTestRunner::class)
class LocalNotificationsTest {

    private val component get() = (app as AndroidApplication).appComponent as AppComponent

    @Before
    fun returningUser() {
        component.preferences.setPushRegistered(true)
        component.preferences.setMetronomeEnabled(true)
        AnalyticsProvider.getInstance().events.clear()
    }

    /** The screens created, less Glide's own. */
    private fun screens(run: StartRun) = run.createdNames() - "SupportRequestManagerFragment"

    @Test
    fun theFirstDayReminderIsPostedWhenItsWorkRunsAndItsTapOpensTheSongList() {
        // Work is cleared before the launch, since the start itself enqueues the reminders this
        // test reads.
        val run = StartRun().also { clearWork() }
        val controller = run.launch()
        // The start enqueues the first-day and the seventh-day reminders.
        assertEquals(WorkInfo.State.ENQUEUED, work("LocalNotificationId:1").state)
        assertEquals(WorkInfo.State.ENQUEUED, work("LocalNotificationId:2").state)
        leave(controller)
        // SUCCEEDED means the worker ran to its end; single() below then requires exactly one
        // posted notification.
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(run, "LocalNotificationId:1"))
        val reminder = posted().single()
        assertEquals("Your piano is waiting" to "Come back and play a song today", reminder.title() to reminder.text())
        // The reminder's channel is looked up by its id and must be the one named Default.
        assertEquals("Default", app.getSystemService(NotificationManager::class.java).getNotificationChannel(reminder.channelId).name)

        controller.destroy()
        // With the old activity destroyed and the list cleared, screens() lists only what the
        // tapped launch creates.
        run.created.clear()
        run.launch(intent = tap(reminder))
        // The app starts on the song list that the reminder's trigger opens, and logs the open.
        assertEquals(listOf("InjectableFragment", "SelrovexFragment"), screens(run))
        // single fails if the open was logged twice or not at all; message_id 1 matches the number
        // in the first-day reminder's tag.
        val open = AnalyticsProvider.getInstance().events.single { it.first == "push_open" }.second
        assertEquals("1" to "local_push", open.getString("message_id") to open.getString("flow"))
    }

    @Test
    fun whileTheAppIsOnTheScreenTheReminderWorkPostsNothing() {
        val run = StartRun().also { clearWork() }
        run.launch()
        // The app stays on screen, so the work still succeeds but the notification list stays
        // empty.
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(run, "LocalNotificationId:2"))
        assertTrue(posted().isEmpty())
    }

    @Test
    fun onTheFirstDayAClaimedDailyGiftMakesTheDayOneReminderTheGiftReminder() {
        val server = configServer("1_day_notification" to "{ \"trigger_notification_type\": \"daily_gift\" }")
        try {
            // Installed yesterday, at this time of day.
            shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime =
                System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)
            val run = StartRun().also { clearWork() }
            val controller = run.launch()
            // Claiming the first gift cancels the first-day reminder and enqueues the gift
            // reminder under tag 4.
            run.click(controller.get(), "Day 1")
            run.settle(3)
            assertEquals(WorkInfo.State.CANCELLED, work("LocalNotificationId:1").state)
            assertEquals(WorkInfo.State.ENQUEUED, work("LocalNotificationId:4").state)
            leave(controller)
            assertEquals(WorkInfo.State.SUCCEEDED, runWork(run, "LocalNotificationId:4"))
            // The next gift is stars.
            val reminder = posted().single()
            assertEquals("Your daily gift is ready" to "Open it to get stars", reminder.title() to reminder.text())
        } finally {
            server.stop()
        }
    }
}
