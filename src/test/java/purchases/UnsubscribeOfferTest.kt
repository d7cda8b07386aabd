/*
 * Launches the app as its local notification would, with a notification id in the launch intent,
 * against a config server that enables the unsubscribe offer with a product. It checks that the
 * offer opens over the song list and shows its price. It also checks that the offer stays after an
 * unpaid buy and closes back to the songs. Native graphics mode lets the test save a rendered
 * screenshot of the offer.
 */
package purchases

import android.content.Intent
import android.view.View
import app.di.AppComponent
import app.either.Either
import com.dradario.AndroidApplication
import com.dradario.piano.GoogleActivity
import com.dradario.piano.games.music.keyboard.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import start.StartRun
import start.configServer
import java.io.File

/** The unsubscribe offer, opened by its day trigger (the local notification's id in the launch intent). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UnsubscribeOfferTest {

    private val component get() = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent

    // The remote config enables the offer with its product.
    private val server = configServer("unsubscribe_offer" to "{ \"is_enabled\": true, \"sku\": \"piano.crush.yearly.notrial.89\" }")

    /**
     * JUnit builds a new instance for each test, so the server field starts one server per test,
     * and this stops it after each.
     */
    @After
    fun stopServer() = server.stop()

    private fun topScreen(activity: GoogleActivity) = activity.supportFragmentManager.fragments.last { it.isVisible }.javaClass.simpleName

    @Test
    fun theUnsubscribeOfferDayOpensTheOfferOverTheSongsWithItsPriceAndCloseReturns() {
        component.preferences.setPushRegistered(true)
        component.preferences.setMetronomeEnabled(true)
        val run = StartRun()
        val activity = run.launch(intent = Intent().putExtra("INTENT_EXTRA_NOTIFICATION_ID_KEY", 11)).get()
        // Fragments in the order they were created: the song list is created before the offer, so
        // the offer opens over it.
        assertEquals(listOf("InjectableFragment", "SelrovexFragment", "UnsubscribeOfferFragment"), run.createdNames())
        assertEquals("UnsubscribeOfferFragment", topScreen(activity))
        // The top texts serve as the failure message, so a missing price shows what was there
        // instead.
        assertTrue(run.topTexts(activity).toString(), "$89.99 per week" in run.topTexts(activity))
        run.savePng(activity, File("target/unsubscribe-offer.png"))
        run.press(activity.findViewById<View>(R.id.btnActivate)) // the billing stand-in answers unpaid
        assertEquals("UnsubscribeOfferFragment", topScreen(activity))
        assertEquals(Either.Right(false), component.hasPremium.execute())
        run.press(activity.findViewById<View>(R.id.imgCloseArrow))
        // Closing leaves the song list on top, not a new screen.
        assertEquals("SelrovexFragment", topScreen(activity))
    }
}
