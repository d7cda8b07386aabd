/*
 * Runs the app under Robolectric to the screens that sell, checks the prices they show, and checks
 * that pressing buy leaves the user without premium. Each test starts a new StartRun and reaches
 * one screen: the song list's paywall, the onboarding's last page, or the special offer shown at
 * launch. It then reads that screen's visible texts. topScreen takes the last visible fragment as
 * the one the user sees.
 */
package purchases

import android.widget.TextView
import app.di.AppComponent
import app.either.Either
import app.tutorial2.OnBoardingFancyVideoFragment
import com.dradario.AndroidApplication
import com.dradario.piano.GoogleActivity
import com.dradario.piano.games.music.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartRun

/** The screens that sell show the prices of the store's products (the billing stand-in's data file); nobody pays. */
@RunWith(RobolectricTestRunner::class)
class PricesTest {

    /**
     * A getter rather than a stored value, so each access reads the appComponent of the
     * application Robolectric creates for the running test.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent

    /**
     * Throws NoSuchElementException when no fragment is visible.
     */
    private fun topScreen(activity: GoogleActivity) = activity.supportFragmentManager.fragments.last { it.isVisible }

    @Test
    fun thePaywallShowsTheTrialSubscriptionsPriceAndBuyingItUnpaidUnlocksNothing() {
        val run = StartRun()
        val activity = run.songList()
        run.press(activity.findViewById(R.id.purchaseButton))
        val paywall = topScreen(activity)
        assertEquals("SubscriptionFragment", paywall.javaClass.simpleName)
        assertTrue("3 days free, then $89.99 per week" in run.visibleTexts(activity))
        run.press(paywall.requireView().findViewById(R.id.purchaseButton))
        // The same paywall instance stays on top, so buying without payment neither closes it nor
        // opens another screen.
        assertEquals(paywall, topScreen(activity))
        assertEquals(Either.Right(false), component.hasPremium.execute())
    }

    @Test
    fun theOnboardingsLastPageShowsThePricePerPeriod() {
        val run = StartRun()
        val activity = run.launch().get()
        assertTrue(topScreen(activity) is OnBoardingFancyVideoFragment)
        // The action button turns the pages to the last one, which shows the price.
        repeat(2) { run.press(activity.findViewById(R.id.actionButton)) }
        assertTrue(run.visibleTexts(activity).toString(), "$0.99 for the first month, then $89.99 per month" in run.visibleTexts(activity))
    }

    @Test
    fun theSpecialOfferShowsItsPrice() {
        // These two flags and the extra session are written before StartRun launches, so the start
        // reads them.
        component.preferences.setPushRegistered(true)
        component.preferences.setMetronomeEnabled(true)
        component.userSessionManager.startSession() // the bundled config offers it in the second session
        val run = StartRun()
        val activity = run.launch().get()
        assertEquals("SpecialOfferFragment", topScreen(activity).javaClass.simpleName)
        // The offer's first two top texts, in order: the price line, then the price per week.
        assertEquals(listOf("Only $89.99", "$89.99 per week"), run.topTexts(activity).take(2))
    }
}
