package notify

import analytics.util.AnalyticsProvider
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import app.notification3.NotificationOpenState
import com.dradario.onboarding.notification.activitycallbacks.ReturnOnboardingNotificationActivity
import com.dradario.piano.GoogleActivity
import notify.Notifications.app
import notify.Notifications.leave
import notify.Notifications.posted
import notify.Notifications.tap
import notify.Notifications.text
import notify.Notifications.title
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import contentserver.ContentServer
import org.robolectric.annotation.Config
import start.ShadowAndroidGraphics
import start.StartRun
import start.configServer

/** The return push: a first run that leaves the onboarding unfinished is called back by an alarm's notification. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAndroidGraphics::class], instrumentedPackages = ["com.badlogic.gdx.backends.android"])
class ReturnOnboardingTest {

    /** The tap marks the process as opened from the notification; a new process starts without it. */
    @After
    fun newProcess() = NotificationOpenState.setOpenedFromNotification(false)

    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    private lateinit var server: ContentServer

    /** The remote config asks for the return push, with its own words. */
    @Before
    fun startServer() {
        server = configServer(
            "on_boarding" to "{ \"is_need_before_tutorial\": true, \"is_need_return_push\": true, " +
                "\"return_push_title\": \"Your piano misses you\", \"return_push_body\": \"Pick up where you left off\" }"
        )
        AnalyticsProvider.getInstance().events.clear()
    }

    @After
    fun stopServer() = server.stop()

    /** A first run that leaves the onboarding, its alarm fired and the notification's tap handled by its trampoline. */
    private fun leaveAndTapTheReturnNotification(run: StartRun, controller: ActivityController<GoogleActivity>): Intent {
        leave(controller)
        val alarm = alarms.nextScheduledAlarm!!
        assertEquals(AlarmManager.RTC, alarm.type)
        alarm.operation!!.send()
        run.settle(1)
        val notification = posted().single()
        assertEquals("Your piano misses you" to "Pick up where you left off", notification.title() to notification.text())
        assertEquals("App events", app.getSystemService(NotificationManager::class.java).getNotificationChannel(notification.channelId).name)
        // The trampoline logs the return, starts the app and finishes.
        val trampoline = Robolectric.buildActivity(ReturnOnboardingNotificationActivity::class.java, tap(notification)).setup()
        assertTrue(trampoline.get().isFinishing)
        assertTrue(AnalyticsProvider.getInstance().events.any { it.first == "boarding_push_return" })
        return shadowOf(app).nextStartedActivity.also { assertEquals(GoogleActivity::class.java.name, it.component!!.className) }
    }

    @Test
    fun leavingTheFirstOnboardingSetsTheAlarmWhoseNotificationBringsTheUserBack() {
        val run = StartRun()
        val controller = run.launch()
        assertEquals("OnBoardingFancyVideoFragment", run.createdNames().last())
        assertNull(alarms.nextScheduledAlarm)
        leaveAndTapTheReturnNotification(run, controller)
        // The app's task comes back to the onboarding it left.
        controller.restart().resume()
        run.settle(2)
        assertEquals("OnBoardingFancyVideoFragment", controller.get().supportFragmentManager.fragments.last().javaClass.simpleName)
    }

    @Test
    fun whenTheAppWasGoneTheReturnCountsTheOnboardingAsPassedAndOpensTheTutorial() {
        val run = StartRun()
        val controller = run.launch()
        val start = leaveAndTapTheReturnNotification(run, controller)
        controller.destroy()
        run.created.clear()
        run.launch(intent = start)
        assertEquals(listOf("InjectableFragment", "ResultDialogFragment"), run.createdNames())
        assertTrue(AnalyticsProvider.getInstance().events.any { it.first == "onboarding_boarding_pass_free" })
    }
}
