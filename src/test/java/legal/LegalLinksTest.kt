/*
 * Checks that the Terms of Use and Privacy Policy links on these screens open the right address.
 * The consent dialog's links start WebActivity, whose WebView loads the page. The special offer,
 * the unlock upsell, the subscription paywall and the split popup start a view intent instead.
 * Each test launches the program through StartRun, reaches a screen by pressing as a user does,
 * takes the fragment on top with top() and its links' TextView by id, then taps by phrase.
 * openedAddress empties the queue of started activities before each tap, so the intent it reads is
 * the tap's own. A test that starts a local server stops it in a finally block.
 */
package legal

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import com.dradario.AndroidApplication
import com.dradario.gdpr.android.WebActivity
import com.dradario.piano.GoogleActivity
import com.dradario.piano.games.music.keyboard.R
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.StartRun
import start.configServer
import java.io.File

/**
 * The terms of use and the privacy policy: the consent dialog opens them in its web page
 * (WebActivity), the app's offers open them as the navigator opens a URL (a view intent).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LegalLinksTest {

    /**
     * A getter, so the component is read from the running application on each access; the casts
     * fail if the application is not an AndroidApplication.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent

    private val terms = "https://company.example/terms-of-service/"
    /**
     * The offers' links open this plain-http address, while the consent dialog's page loads the
     * https form asserted as a literal in the first test.
     */
    private val privacy = "http://company.example/privacy-policy/"

    /**
     * The last visible fragment in the manager's order is the screen on top; last throws
     * NoSuchElementException when none is visible.
     */
    private fun GoogleActivity.top() = supportFragmentManager.fragments.last { it.isVisible }

    /** Taps [phrase] in [view] and returns the address of the page that opens. */
    private fun openedAddress(run: StartRun, view: TextView, phrase: String): String? {
        // Drains the intents already started, since generateSequence stops at the first null, so
        // the next one read after the tap is the one the tap started.
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        tapLink(run, view, phrase)
        // If the tap starts nothing, this is null and the test fails on the next line.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        return intent.dataString
    }

    /** [links]' two links, each tapped as a finger does, open the terms and the privacy policy. */
    private fun assertOpenTheTermsAndThePrivacyPolicy(run: StartRun, links: TextView) {
        assertEquals(terms, openedAddress(run, links, "Terms of Use"))
        assertEquals(privacy, openedAddress(run, links, "Privacy Policy"))
    }

    @Test
    fun theConsentDialogsTermsAndPrivacyOpenTheWebPageWithTheirAddresses() {
        val server = consentServer() // a GDPR answer
        try {
            val run = StartRun()
            val activity = run.launch().get()
            // checkNotNull fails the test when no consent dialog is shown, and requireDialog
            // throws if the fragment holds no dialog.
            val dialog = checkNotNull(consentDialog(activity)).requireDialog()
            val body = dialog.findViewById<TextView>(com.dradario.gdpr.android.R.id.al_gdpr_tv_consent_body)

            tapLink(run, body, "Terms of Use")
            val page = open(startedIntent(WebActivity::class.java.name))
            run.settle(1)
            run.savePng(page, File("target/legal-web.png"))
            assertEquals(listOf("Terms of Use"), run.visibleTexts(page))
            assertEquals(terms, shadowOf(page.findViewById<WebView>(com.dradario.gdpr.android.R.id.wv_content)).lastLoadedUrl)
            // Closing finishes WebActivity and leaves the dialog's body under it, so the body can
            // be tapped again for the second link.
            run.press(page.findViewById(com.dradario.gdpr.android.R.id.btn_webview_close))
            assertTrue(page.isFinishing)

            tapLink(run, body, "Privacy Policy")
            val policy = open(startedIntent(WebActivity::class.java.name))
            run.settle(1)
            assertEquals(listOf("Privacy Policy"), run.visibleTexts(policy))
            assertEquals("https://company.example/privacy-policy/", shadowOf(policy.findViewById<WebView>(com.dradario.gdpr.android.R.id.wv_content)).lastLoadedUrl)
        } finally {
            // Stopped even when an assertion fails, so the server does not outlive this test.
            server.stop()
        }
    }

    @Test
    fun theSpecialOffersLinksOpenTheTermsAndThePrivacyPolicy() {
        // A returning user's second session, in which the bundled config shows the offer.
        component.preferences.setPushRegistered(true)
        // The onboarding tests read this preference as the tutorial song having been opened.
        component.preferences.setMetronomeEnabled(true)
        component.userSessionManager.startSession()
        val run = StartRun()
        val activity = run.launch().get()
        // The special offer must be the fragment on top; only the simple class name is compared.
        assertEquals("SpecialOfferFragment", activity.top().javaClass.simpleName)
        val links = activity.top().requireView().findViewById<TextView>(R.id.tvLegalInfoSpecialOffer)
        assertOpenTheTermsAndThePrivacyPolicy(run, links)
    }

    @Test
    fun thePaywallsAndThePremiumUpsellsLinksOpenTheTermsAndThePrivacyPolicy() {
        val run = StartRun()
        val activity = run.songList()
        // The premium song's upsell.
        val songs = activity.findViewById<RecyclerView>(R.id.songsRecyclerView)
        // Only the rows the list has laid out are searched; first throws if the premium song is
        // not among them.
        run.press((0 until songs.childCount).map(songs::getChildAt).first { it.findViewById<TextView?>(R.id.songName)?.text == "Symphony No. 9" })
        assertEquals("UnlockFragment", activity.top().javaClass.simpleName)
        val upsellLinks = activity.top().requireView().findViewById<TextView>(R.id.textLegalInfo)
        assertOpenTheTermsAndThePrivacyPolicy(run, upsellLinks)
        // Goes back to the song list so the drawer can be opened for the paywall.
        run.press(activity.findViewById<View>(R.id.songsButton))

        run.openDrawer(activity)
        run.click(activity, "Upgrade to Pro")
        assertEquals("SubscriptionFragment", activity.top().javaClass.simpleName)
        val paywallLinks = activity.top().requireView().findViewById<TextView>(R.id.textLegalInfo)
        assertOpenTheTermsAndThePrivacyPolicy(run, paywallLinks)
    }

    @Test
    fun theSplitPopupsLinkOpensThePrivacyPolicy() {
        // The remote config shows a locked song's split screen as the popup.
        val server = configServer("split" to "{ \"type\": \"popup\" }", server = ContentServer(File("target/no-content")))
        try {
            val run = StartRun()
            val activity = run.songList()
            val songs = activity.findViewById<RecyclerView>(R.id.songsRecyclerView)
            run.press((0 until songs.childCount).map(songs::getChildAt).first { it.findViewById<TextView?>(R.id.songName)?.text == "Symphony No. 9" })
            assertEquals("SplitPurchaseDialogFragment", activity.top().javaClass.simpleName)
            val legal = activity.top().requireView().findViewById<TextView>(R.id.textLegal)
            // Only the privacy link is checked here.
            assertEquals(privacy, openedAddress(run, legal, "Privacy Policy"))
        } finally {
            server.stop()
        }
    }
}
