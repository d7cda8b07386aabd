package infra

import analytics.util.AnalyticsProvider
import com.amplitude.api.Amplitude
import com.appsflyer.AppsFlyerLib
import com.dradario.piano.GoogleActivity
import com.dradario.piano.games.music.keyboard.R
import com.facebook.appevents.AppEventsLogger
import dradario.id.SharedIdProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartRun
import start.configServer

/**
 * Analytics: an event that a screen sends (the paywall's, opened from the drawer) reaches each
 * analyst that the program registers, with its parameters: the in-house analytics, Amplitude (while
 * the served config turns its logging on) and Facebook; AppsFlyer logs only its own few events.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    /** A returning user's song list, its drawer's "Upgrade to Pro" tapped. */
    private fun openPaywall(run: StartRun): GoogleActivity {
        val activity = run.songList()
        run.openDrawer(activity)
        run.click(activity, "Upgrade to Pro")
        return activity
    }

    @Test
    fun thePaywallsEventReachesTheInHouseAnalyticsAmplitudeAndFacebook() {
        val server = configServer("amplitude_logging_feature" to "{ \"is_logging_enabled\": true }")
        try {
            openPaywall(StartRun())
        } finally {
            server.stop()
        }
        val inHouse = AnalyticsProvider.getInstance().events.last { it.first == "subs_purchase_show" }.second
        assertEquals("selrovex_burger_menu", inHouse.getString("screen_name"))
        assertEquals("1", inHouse.getString("session_number"))
        val amplitude = Amplitude.getInstance().events.last { it.getString("event_type") == "subs_purchase_show" }
        assertEquals(inHouse.getString("product_id_1"), amplitude.getJSONObject("event_properties").getString("product_id_1"))
        val facebook = AppEventsLogger.getLoggedEvents().last { it.getString("_eventName") == "subs_purchase_show" }
        assertEquals("selrovex_burger_menu", facebook.getString("screen_name"))
        assertEquals(inHouse.getString("product_id_1"), facebook.getString("product_id_1"))
        // AppsFlyer takes the first session's milestone, not the paywall's event.
        val appsFlyer = AppsFlyerLib.getInstance().loggedEvents.map { it.key }
        assertTrue(appsFlyer.toString(), "sessions_start_1" in appsFlyer)
        assertFalse("subs_purchase_show" in appsFlyer)
    }

    /** The paywall's buy (the store unpaid): the purchase start carries the user's shared id, which a pool thread finds. */
    @Test
    fun thePaywallsBuyLogsThePurchaseStartWithTheUsersId() {
        val run = StartRun()
        val activity = openPaywall(run)
        val before = AnalyticsProvider.getInstance().events.size
        run.click(activity, "Get Premium")
        // The store fails the unpaid purchase; the start is logged from the pool thread that finds the id.
        repeat(100) { if (AnalyticsProvider.getInstance().events.size < before + 2) Thread.sleep(20) }
        val events = AnalyticsProvider.getInstance().events.drop(before)
        assertEquals(setOf("subs_purchase_failed", "subs_purchase_started"), events.map { it.first }.toSet())
        assertEquals(SharedIdProvider.obtainId(), events.single { it.first == "subs_purchase_started" }.second.getString("dradario_id"))
        assertEquals(emptyList<Throwable>(), run.uncaught)
    }

    @Test
    fun withoutTheConfigsAmplitudeFeatureAmplitudeGetsNothing() {
        val before = Amplitude.getInstance().events.size
        openPaywall(StartRun())
        assertTrue(AnalyticsProvider.getInstance().events.any { it.first == "subs_purchase_show" })
        assertEquals(before, Amplitude.getInstance().events.size)
    }
}
