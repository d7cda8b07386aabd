/*
 * Serves an edited copy of the bundled promo config from a local ContentServer and drives the
 * program through StartRun to Ode to Joy's instrument picker, then checks what each campaign put
 * on screen: an alert dialog, the banner or HTML activity, or a fragment. Every test must call
 * serve before startAndPickASong, because the start fetches the config. The JSON builders return
 * fragments that serve splices into the config's empty arrays, so several campaigns or placements
 * are joined with a comma. The server is stopped after each test.
 */
package promos

import android.app.Dialog
import android.content.Intent
import android.util.Base64
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.di.AppComponent
import com.dradario.AndroidApplication
import com.dradario.custompromos.promos.activities.BannerActivity
import com.dradario.custompromos.promos.activities.HtmlActivity
import com.dradario.piano.GoogleActivity
import com.dradario.piano.games.music.keyboard.R
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import start.StartRun
import java.io.File

/**
 * The remote config's promos, served on this machine: each campaign shows its promo when its event
 * fires (the start's "onLaunch" is handled once the program is ready for promos, which the song's
 * instrument picker tells it), and its buttons do what the promo says.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PromoTest {

    private val server = ContentServer()

    /**
     * Read anew on each access from the running application, so it sees the component of the
     * current test's program.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent

    @After
    fun stop() = server.stop()

    /** Serves the bundled config with [campaigns] and the placements, templates and limits they link. */
    private fun serve(campaigns: String, placements: String, templates: String = "", limits: String = "") {
        // The path is relative to the working directory, so the tests must run from the module's
        // folder. replaceFirst only matches an empty array written exactly as shown; if the asset
        // spells it otherwise, the text stays unchanged and no promo is served.
        val config = File("src/main/assets/data/promos/en.json").readText()
            .replaceFirst("\"campaigns\": []", "\"campaigns\": [$campaigns]")
            .replaceFirst("\"ad-placements\": []", "\"ad-placements\": [$placements]")
            .replaceFirst("\"promo-templates\": []", "\"promo-templates\": [$templates]")
            .replaceFirst("\"limits\": []", "\"limits\": [$limits]")
        // The server is started before the handler is added, and the handler returns the same
        // bytes on every request.
        server.start()
        server.createContext("/promos") { config.toByteArray() }
    }

    /**
     * extra is pasted raw after the limits array, so it must begin with a comma or be empty. A
     * null limit gives an empty limits array. The campaign links one placement by id.
     */
    private fun campaign(type: String, id: String, placement: String, extra: String, limit: String? = null) =
        """{"type":"$type","id":"$id","slug":"$id","name":"$id","cardinality":1,"status":"running","target_users":"all_users","segments":[],
           "ad_placements":[{"id":"$placement","name":"$placement","slug":"$placement"}],
           "limits":[${limit?.let { """{"id":"$it","name":"$it","slug":"$it"}""" } ?: ""}]$extra}"""

    /**
     * creative is spliced into the creative object after its language field, so it is a run of
     * fields without braces.
     */
    private fun template(id: String, creative: String) =
        """{"type":"promo","id":"$id","name":"$id","slug":"$id","creatives":[{"id":"$id-creative","name":"$id","slug":"$id","language":"en",$creative}]}"""

    /**
     * A placement that fires on the start's onLaunch event, at event number 1.
     */
    private fun onLaunch(id: String) = """{"id":"$id","name":"$id","slug":"$id","event_name":"onLaunch","event_numbers":[1]}"""

    /** A returning user starts the program and taps Ode to Joy, which opens its instrument picker. */
    private fun startAndPickASong(): Pair<StartRun, GoogleActivity> {
        // songList starts a returning user on the song list. The two settles let the tap's work
        // and the promo it sets off run before the caller looks.
        val run = StartRun()
        val activity = run.songList()
        run.click(activity, "Ode to Joy")
        run.settle(2)
        return run to activity
    }

    /**
     * Throws NoSuchElementException if no fragment is visible.
     */
    private fun GoogleActivity.topScreen() = supportFragmentManager.fragments.last { it.isVisible }.javaClass.simpleName

    /**
     * Yields null for a dialog of another kind or one already dismissed, so a closed promo reads
     * as none shown.
     */
    private fun shownDialog(): AlertDialog? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    /** Draws a dialog's window into a PNG, as StartRun.savePng draws an activity's. */
    private fun savePng(dialog: Dialog, name: String) {
        // createBitmap throws on a zero width or height, so the dialog's window must already be
        // laid out. The target folder must exist for the write.
        val root = dialog.window!!.decorView
        val bitmap = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Like onLaunch, but for any event name; with no numbers the event_numbers array is empty.
     */
    private fun onEvent(id: String, event: String, vararg numbers: Int) =
        """{"id":"$id","name":"$id","slug":"$id","event_name":"$event","event_numbers":[${numbers.joinToString(",")}]}"""

    /** Back from the instrument picker to the song list (which sends the picker's event again), and Ode to Joy's picker again. */
    private fun pickTheSongAgain(run: StartRun, activity: GoogleActivity) {
        // The back press leaves the picker for the song list, and the song is picked again after
        // the screens settle.
        activity.onBackPressed()
        run.settle(2)
        run.click(activity, "Ode to Joy")
        run.settle(2)
    }

    @Test
    fun aTwoButtonAlertShownAtTheStartOpensItsLink() {
        // An external campaign shown through a system_alert template with action and close
        // buttons.
        serve(
            campaign("external", "news", "start", ""","promo_template":{"id":"alert","name":"alert","slug":"alert"},"load_timeout_seconds":5,"url":"http://localhost:8080/news""""),
            onLaunch("start"),
            template("alert", """"type":"system_alert","title_text":"New songs","body_text":"A new song pack is out","action_button_text":"Open","close_button_text":"Later"""")
        )
        val (run, activity) = startAndPickASong()
        // Fails with this message, not a null error, when no alert is up.
        val dialog = checkNotNull(shownDialog()) { "no promo shown" }
        savePng(dialog, "promo-alert")
        assertEquals("New songs", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals("A new song pack is out", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("Later", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
        // The positive button carries the action text and sends an ACTION_VIEW intent for the
        // campaign's url.
        run.press(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        assertFalse(dialog.isShowing)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://localhost:8080/news", opened.dataString)
    }

    /** The limit rule: a promo limited to one impression is not shown again when its event comes again. */
    @Test
    fun aOneButtonNoticeShownWhenTheInstrumentPickerOpensIsNotShownPastItsLimit() {
        // The "once" limit counts impressions with a value of 1. The placement starts from the
        // first instrument_screen event and repeats on every one, so only the limit can stop a
        // second showing.
        serve(
            campaign("notification", "notice", "picker", ""","promo_template":{"id":"notice","name":"notice","slug":"notice"}""", limit = "once"),
            """{"id":"picker","name":"picker","slug":"picker","event_name":"instrument_screen","starting_from":1,"repeat_every":1}""",
            template("notice", """"type":"notification_alert","title_text":"Hello","body_text":"Thanks for playing","close_button_text":"OK""""),
            """{"id":"once","name":"once","slug":"once","type":"impressions","value":1,"reset_on_update":false}"""
        )
        val (run, activity) = startAndPickASong()
        val dialog = checkNotNull(shownDialog()) { "no promo shown" }
        savePng(dialog, "promo-notice")
        assertEquals("Thanks for playing", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // A notification_alert has one button, the close button, so pressing it must not start any
        // activity.
        run.press(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
        // Opening the picker again sends instrument_screen again, and the one impression already
        // used blocks the promo.
        pickTheSongAgain(run, activity)
        assertEquals("InstrumentListFragment", activity.topScreen())
        assertNull(shownDialog())
    }

    @Test
    fun aBannerShownAtTheStartShowsItsImageAndATapOpensItsLink() {
        serve(
            campaign("external", "banner", "start", ""","promo_template":{"id":"banner","name":"banner","slug":"banner"},"load_timeout_seconds":5,"url":"http://localhost:8080/news""""),
            onLaunch("start"),
            template("banner", """"type":"image_banner","url":"http://localhost:8080/banner.png"""")
        )
        // The banner's image is a drawable from the app's own resources, served over the same
        // server.
        server.createContext("/banner.png") { File("src/main/res/drawable/bg_placeholder.png").readBytes() }
        val (run, activity) = startAndPickASong()
        // The activity is started for a result, and Robolectric only records the intent, so the
        // test builds BannerActivity itself from it.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BannerActivity::class.java.name, started.intent.component!!.className)
        // setup drives the activity through create, start and resume, and the settle that follows
        // gives the image load time to finish.
        val banner = Robolectric.buildActivity(BannerActivity::class.java, started.intent).setup().get()
        run.settle(3)
        val image = banner.findViewById<android.widget.ImageView>(com.dradario.custompromos.R.id.imageView)
        assertTrue(image.drawable != null)
        run.savePng(banner, File("target/promo-banner.png"))
        // A tap on the image finishes the banner and opens the campaign's url, not the image's.
        run.press(image)
        assertTrue(banner.isFinishing)
        assertEquals("http://localhost:8080/news", shadowOf(banner).nextStartedActivity.dataString)
        // No exception was caught while the promo ran.
        assertEquals(emptyList<Throwable>(), run.uncaught)
    }

    /** A cross-promo campaign's HTML creative: its page, fetched from the promo's URL, shows in the HTML promo. */
    @Test
    fun anHtmlCrossPromoShownAtTheStartShowsItsPage() {
        serve(
            campaign("cross_promo", "html", "start", ""","promo_template":{"id":"html","name":"html","slug":"html"},"load_timeout_seconds":5,"url":"http://localhost:8080/app""""),
            onLaunch("start"),
            template("html", """"type":"inapp_html","url":"http://localhost:8080/promo.html"""")
        )
        // The HTML creative's page is fetched from this path, not from the campaign's url.
        server.createContext("/promo.html") { "<html><body>New songs</body></html>".toByteArray() }
        val (run, activity) = startAndPickASong()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(HtmlActivity::class.java.name, started.intent.component!!.className)
        // Built by hand from the recorded intent, as with the banner.
        val html = Robolectric.buildActivity(HtmlActivity::class.java, started.intent).setup().get()
        run.settle(3)
        val page = html.findViewById<WebView>(com.dradario.custompromos.R.id.webView)
        // The page goes in base64, so that a '#' or '%' in it is not read as URL syntax.
        assertEquals("base64", shadowOf(page).lastLoadData.encoding)
        // Decoding the loaded data must give back the served page byte for byte.
        assertEquals("<html><body>New songs</body></html>", String(Base64.decode(shadowOf(page).lastLoadData.data, Base64.DEFAULT)))
        run.press(html.findViewById(com.dradario.custompromos.R.id.buttonClose))
        assertTrue(html.isFinishing)
    }

    /** The Play review stand-in fails, so the native rate promo reports it was not shown and frees the promo slot. */
    @Test
    fun aNativeRateRequestThatTheReviewFailsLeavesTheNextPromoFree() {
        // Two campaigns in one config. The native rate campaign needs no template, and the notice
        // waits for the second instrument_screen event.
        serve(
            campaign("rate_request_native", "rate", "start", "") + "," +
                campaign("notification", "notice", "second", ""","promo_template":{"id":"notice","name":"notice","slug":"notice"}"""),
            onLaunch("start") + "," + onEvent("second", "instrument_screen", 2),
            template("notice", """"type":"notification_alert","title_text":"Hello","body_text":"Thanks for playing","close_button_text":"OK"""")
        )
        val (run, activity) = startAndPickASong()
        // The extra settling gives the failed review time to report back before the checks.
        run.settle(6)
        // The rate promo showed nothing and the picker stays on top.
        assertNull(shownDialog())
        assertEquals("InstrumentListFragment", activity.topScreen())
        activity.onBackPressed() // leaving the picker sends its screen event again
        run.settle(2)
        // The second instrument_screen event is free to show the notice, since the failed rate
        // promo released the slot.
        assertEquals("Thanks for playing", checkNotNull(shownDialog()).findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    /**
     * Custom promos open the screens their handlers name: the paywall at the start; closing it frees
     * the promo slot, and the picker's screen event, sent again as the user leaves it, opens the
     * lightning offer.
     */
    @Test
    fun customPromosOpenThePaywallAndAfterItTheLightningOffer() {
        // Two custom campaigns, each naming the screen its handler opens in custom_type, written
        // as the config spells it.
        serve(
            """{"type":"custom","id":"paywall","slug":"paywall","name":"paywall","cardinality":1,"status":"running","target_users":"all_users","segments":[],
               "ad_placements":[{"id":"start","name":"start","slug":"start"}],"limits":[],"custom_type":"subscription_screen"},
               {"type":"custom","id":"offer","slug":"offer","name":"offer","cardinality":1,"status":"running","target_users":"all_users","segments":[],
               "ad_placements":[{"id":"second","name":"second","slug":"second"}],"limits":[],"custom_type":"lighting_offer"}""",
            onLaunch("start") + "," + onEvent("second", "instrument_screen", 2)
        )
        val (run, activity) = startAndPickASong()
        // The paywall opened by the onLaunch campaign sits over the picker.
        assertEquals("SubscriptionFragment", activity.topScreen())
        // Closing the paywall leaves the picker on top.
        activity.onBackPressed()
        run.settle(2)
        assertEquals("InstrumentListFragment", activity.topScreen())
        // Leaving the picker sends the second instrument_screen event, which the offer's placement
        // waits for.
        activity.onBackPressed()
        run.settle(3)
        assertEquals("LightningOfferFragment", activity.topScreen())
        assertTrue(component.preferences.isMusicEnabled)
    }

    /** The rate-us custom promo opens the rate dialog while the app is not rated. */
    @Test
    fun theRateUsPromoOpensTheRateDialog() {
        // A single custom campaign of type rate_us at the start.
        serve(
            """{"type":"custom","id":"rate","slug":"rate","name":"rate","cardinality":1,"status":"running","target_users":"all_users","segments":[],
               "ad_placements":[{"id":"start","name":"start","slug":"start"}],"limits":[],"custom_type":"rate_us"}""",
            onLaunch("start")
        )
        val (run, activity) = startAndPickASong()
        assertEquals("LikeDialogFragment", activity.topScreen())
        run.savePng(activity, File("target/promo-rate.png"))
        // The rate dialog's buttons, in the order StartRun reads them.
        assertEquals(listOf("I like it", "Not really"), run.topTexts(activity))
        // Answering the rate dialog closes it and leaves the picker on top.
        run.click(activity, "I like it")
        assertEquals("InstrumentListFragment", activity.topScreen())
    }
}
