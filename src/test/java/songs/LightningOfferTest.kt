/*
 * Checks the song list's two toolbar buttons that sell. The lightning test writes preferences
 * before the launch and finds the button by walking up from its timer text. It then opens the
 * offer and checks its discount, the minutes left, an unpaid buy and close. The other test presses
 * the purchase button and expects the paywall.
 */
package songs

import android.view.View
import android.widget.TextView
import app.di.AppComponent
import com.dradario.AndroidApplication
import com.dradario.piano.GoogleActivity
import com.dradario.piano.games.music.keyboard.R
import com.dradario.piano.ui.songs.selrovex.views.LightningOfferButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartRun

/** The song list's toolbar buttons that sell: the lightning offer with its countdown, and the paywall. */
@RunWith(RobolectricTestRunner::class)
class LightningOfferTest {

    private val component get() = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent

    private fun topScreen(activity: GoogleActivity) =
        activity.supportFragmentManager.fragments.last { it.isVisible }.javaClass.simpleName

    /**
     * Reads a TextView's text as a plain String so it compares with a literal.
     */
    private fun text(activity: GoogleActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun theToolbarsLightningButtonOpensTheOfferWithItsTimeLeftBuyingUnpaidKeepsItAndCloseReturns() {
        component.preferences.isMusicEnabled = true // as the lightning offer promo sets it, with its end time
        // Two hours ahead: 2 * 3600_000 ms is 120 minutes. The screen is expected to show 119, the
        // whole minutes left once some time has passed since this line.
        component.preferences.lastPlayed = System.currentTimeMillis() + 2 * 3600_000L
        val run = StartRun()
        val activity = run.songList()
        var button: View = activity.findViewById(R.id.timerText)
        // Walks up the parents from the timer text to the enclosing LightningOfferButton, and
        // throws on the cast once the parents run out.
        while (button !is LightningOfferButton) button = button.parent as View
        run.press(button)
        assertEquals("LightningOfferFragment", topScreen(activity))
        assertEquals("-50%", text(activity, R.id.discount))
        assertEquals("119", text(activity, R.id.minutesTimer)) // the offer screen counts in minutes and seconds
        run.press(activity.findViewById<View>(R.id.purchaseButton)) // the billing stand-in answers unpaid
        assertEquals("LightningOfferFragment", topScreen(activity))
        run.press(activity.findViewById<View>(R.id.closeButton))
        assertEquals("SelrovexFragment", topScreen(activity))
        // After close the song list still shows the timer, so closing does not end the offer.
        assertTrue(activity.findViewById<View>(R.id.timerText).isShown)
    }

    @Test
    fun theToolbarsPurchaseButtonOpensThePaywall() {
        val run = StartRun()
        val activity = run.songList()
        run.press(activity.findViewById<View>(R.id.purchaseButton))
        assertEquals("SubscriptionFragment", topScreen(activity))
    }
}
