/*
 * Checks three push paths by calling their receivers directly. Messages built from data pairs go
 * to the program's unsubscribe and subscription-analytics FCM services, which Robolectric builds
 * and creates. An opened OneSignal notification goes to the handler the application registered,
 * which the test reads by reflection. The assertions read what each path leaves behind: the
 * notifications posted on the device, the intent a tap starts, the screens the relaunch creates,
 * and the events in the shared analytics list, which is emptied before each test.
 */
package notify

import analytics.util.AnalyticsProvider
import app.di.AppComponent
import com.dradario.AndroidApplication
import com.dradario.analytics.common.subsstatepushes.fcm.SubsAnalyticsFcmService
import com.dradario.inapp.unsubscribe.android.fcm.UnsubscribeFcmService
import com.google.firebase.messaging.RemoteMessage
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import notify.Notifications.app
import notify.Notifications.leave
import notify.Notifications.posted
import notify.Notifications.tap
import notify.Notifications.text
import notify.Notifications.title
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.StartRun
import start.configServer

/** The pushes, delivered as their services deliver them: to the program's own services and handlers. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    /**
     * A getter over the singleton's list, which outlives a test; the before-method empties it.
     */
    private val events get() = AnalyticsProvider.getInstance().events

    @Before
    fun clearEvents() = events.clear()

    /**
     * Each pair becomes one data entry of the message, such as pushType and value.
     */
    private fun message(vararg data: Pair<String, String>) = RemoteMessage(mapOf(*data))

    @Test
    fun aCancelledSubscriptionPushPostsTheUnsubscribeOfferWhoseTapOpensIt() {
        // The remote config offers the unsubscribe offer.
        val server = configServer("unsubscribe_offer" to "{ \"is_enabled\": true, \"sku\": \"piano.crush.yearly.notrial.89\" }")
        try {
            val component = (app as AndroidApplication).appComponent as AppComponent
            component.preferences.setPushRegistered(true)
            component.preferences.setMetronomeEnabled(true)
            val run = StartRun()
            val controller = run.launch()
            // The app is taken off the screen before the push arrives, as for a returning user who
            // has left it.
            leave(controller)
            // The service is built and created as the system would do it, then onMessageReceived
            // is called on it directly.
            val service = Robolectric.buildService(UnsubscribeFcmService::class.java).create().get()
            // A push of another type is left alone.
            service.onMessageReceived(message("pushType" to "promo", "value" to "monthly"))
            assertTrue(posted().isEmpty())
            service.onMessageReceived(message("pushType" to "user_canceled_subscription", "value" to "monthly"))
            // single() requires that the cancelled-subscription push posted exactly one
            // notification.
            val offer = posted().single()
            assertEquals("We miss you" to "Come back and play your favourite songs", offer.title() to offer.text())
            // The default -1 makes a missing extra fail; the tap carries notification id 11.
            assertEquals(11, tap(offer).getIntExtra("INTENT_EXTRA_NOTIFICATION_ID_KEY", -1))
            assertEquals("monthly", events.single { it.first == "user_canceled_subscription" }.second.getString("value"))

            // The tap starts the app, whose day trigger puts the unsubscribe offer over the song list.
            controller.destroy()
            // Counted before the relaunch: drop(before + 1) skips the earlier screens and the
            // first screen the relaunch creates, and take(2) keeps the next two.
            val before = run.created.size
            run.launch(intent = tap(offer))
            run.settle(3)
            assertEquals(listOf("SelrovexFragment", "UnsubscribeOfferFragment"), run.createdNames().drop(before + 1).take(2))
        } finally {
            server.stop()
        }
    }

    @Test
    fun aSubscriptionStatePushReachesAnalytics() {
        val run = StartRun()
        val service = Robolectric.buildService(SubsAnalyticsFcmService::class.java).create().get()
        service.onMessageReceived(message("pushType" to "ua_events_subscription_renewed", "value" to "yearly"))
        // Other pushes are not the analytics' own.
        service.onMessageReceived(message("pushType" to "user_canceled_subscription"))
        run.settle(1)
        // Filtering by the ua_ and user_ prefixes keeps only the pushes' own events, so the
        // cancellation push must have logged nothing here.
        assertEquals(listOf("ua_events_subscription_renewed"), events.map { it.first }.filter { it.startsWith("ua_") || it.startsWith("user_") })
        assertEquals("yearly", events.single { it.first == "ua_events_subscription_renewed" }.second.getString("value"))
    }

    @Test
    fun anOpenedRemotePushIsTrackedAsTheServersPush() {
        // OneSignal hands an opened notification to the handler the application gave it.
        val handler = OneSignal::class.java.getDeclaredField("notificationOpenedHandler").apply { isAccessible = true }.get(null)
        (handler as OneSignal.OSNotificationOpenedHandler).notificationOpened(
            OSNotificationOpenedResult(OSNotification("n-42", "New songs", "Play them now", "small_ic"))
        )
        // single fails unless exactly one push_open event was logged.
        val open = events.single { it.first == "push_open" }.second
        // message_text joins the notification's title and body with one space; the id and the
        // small icon pass through unchanged.
        assertEquals(
            listOf("server", "n-42", "small_ic", "New songs Play them now", "remote_push"),
            listOf("type", "message_id", "picture_id", "message_text", "flow").map { open.getString(it) }
        )
    }
}
