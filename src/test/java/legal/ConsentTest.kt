/*
 * Drives the app's consent flow under Robolectric against a local content server, and supplies the
 * helpers its tests share. consentServer starts the config server, whose remote config lists the
 * privacy partners and whose consent route answers the region. Each test then launches
 * GoogleActivity through StartRun and finds the ConsentDialog among the activity's fragments. It
 * presses the dialog's buttons or taps the links in its text. It follows the activities that
 * Robolectric records as started, using startedIntent and open. Results are read back through
 * GdprSettingsStore and AppLovin's privacy settings, and every test stops its server in finally so
 * no server outlives it.
 */
package legal

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.applovin.sdk.AppLovinPrivacySettings
import com.dradario.gdpr.android.dialog.ConsentDialog
import com.dradario.piano.GoogleActivity
import com.dradario.piano.games.music.keyboard.R
import contentserver.ContentServer
import gdpr.GdprSettingsStore
import gdpr.config.ConsentDialogType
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import start.StartRun
import start.configServer
import java.io.File
import java.util.Locale

/**
 * The content server on this machine with the remote config (promo_config_url) naming the privacy
 * settings' partners, which the consent dialog and the settings list. The consent service
 * (consent_base_url) answers from [dataDir]'s consent.json, or with [answer] when one is given.
 */
internal fun consentServer(answer: String? = null, dataDir: File = File("stubs/contentserver/data")) =
    configServer(
        "privacy_settings" to "{ \"advt_links\": [{ \"title\": \"Ads partner\", \"url\": \"https://ads.example/privacy\" }], " +
            "\"analytics_links\": [{ \"title\": \"Analytics partner\", \"url\": \"https://analytics.example/privacy\" }] }",
        server = ContentServer(dataDir)
    ).apply {
        // With an answer, the /consent context serves that fixed JSON body in place of the data
        // directory's consent.json. Without one, the ContentServer over dataDir decides the reply.
        answer?.let { createContext("/consent") { it.toByteArray() } }
    }

/**
 * singleOrNull yields null both when no ConsentDialog is attached and when more than one is. The
 * tests' checkNotNull therefore needs exactly one dialog, and assertNull passes once it is
 * dismissed.
 */
internal fun consentDialog(activity: GoogleActivity) = activity.supportFragmentManager.fragments.filterIsInstance<ConsentDialog>().singleOrNull()

/** The activity that the app started last with the class [name] (Robolectric records the intents). */
internal fun startedIntent(name: String): Intent =
    generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.first { it.component?.className == name }

/** Android opens the activity that [intent] names. */
@Suppress("UNCHECKED_CAST")
internal fun open(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

/**
 * Depth-first search, children in index order, that returns the first TextView whose whole text
 * equals text. A partial match does not count, so callers pass the exact label.
 */
internal fun viewWithText(root: View, text: String): View? {
    if (root is TextView && root.text.toString() == text) return root
    if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
    return null
}

/** Taps the link [phrase] inside [view]'s text as a finger does: down and up on the phrase's place in the text. */
internal fun tapLink(run: StartRun, view: TextView, phrase: String) {
    // The text layout and padding read below only hold positions once the view is laid out and
    // shown.
    check(view.isShown && view.width > 0) { "not shown with a size: $view" }
    // Aims at the phrase's middle character. For a 12-character phrase found at index 20, the
    // offset is 26.
    val offset = view.text.indexOf(phrase) + phrase.length / 2
    // A missing phrase makes indexOf return -1, so the offset becomes phrase.length / 2 - 1 and
    // falls below the bound checked here.
    check(offset >= phrase.length / 2) { "no \"$phrase\" in ${view.text}" }
    val line = view.layout.getLineForOffset(offset)
    // x and y are in the view's own coordinates. They are the character's horizontal position and
    // the vertical middle of its line, each shifted by the padding, so the touch lands inside the
    // link's span.
    val x = view.totalPaddingLeft + view.layout.getPrimaryHorizontal(offset)
    val y = view.totalPaddingTop + (view.layout.getLineTop(line) + view.layout.getLineBottom(line)) / 2f
    val time = SystemClock.uptimeMillis()
    // Both events share one downTime, which makes them one gesture. The up comes 50 ms later, well
    // short of a long press, so the span sees a tap.
    view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    // Lets the link's click run its posted work, such as starting the settings activity.
    run.settle(3)
}

/** Draws [activity]'s window with [dialog] over it into a PNG. */
internal fun saveDialogPng(run: StartRun, activity: Activity, dialog: Dialog, file: File) {
    // Starts from the activity's own screenshot, written to file. Its decoded copy is made mutable
    // because a Canvas can only draw into a mutable bitmap.
    run.savePng(activity, file)
    val bitmap = android.graphics.BitmapFactory.decodeFile(file.path).copy(Bitmap.Config.ARGB_8888, true)
    val canvas = Canvas(bitmap)
    // Translucent black scrim over the screen, alpha 0x99 of 0xFF, as a dialog's dim would look.
    canvas.drawColor(0x99000000.toInt())
    val root = dialog.window!!.decorView
    // Exactly 640 wide and at most 1280 tall. The translate then puts the dialog 40 px in from the
    // left and centres it vertically: a 480-px-high dialog starts at y 400.
    root.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
    root.layout(0, 0, root.measuredWidth, root.measuredHeight)
    canvas.translate(40f, (1280f - root.measuredHeight) / 2)
    root.draw(canvas)
    // Overwrites the screenshot with the composite. PNG is lossless, so the quality argument has
    // no effect.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/**
 * The consent check at the start: the consent service (its stand-in on this machine) answers the
 * user's region, which picks the dialog shown over the splash; the choices are stored, handed to the
 * ad SDK's privacy settings and mark the flow done. The privacy settings revoke it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConsentTest {

    /**
     * A getter, so each use builds a GdprSettingsStore over the current test's application.
     */
    private val store get() = GdprSettingsStore(RuntimeEnvironment.getApplication())

    /** Android hands the consent's relaunch (CLEAR_TOP on the single-instance launcher) to the running activity. */
    private fun deliverRelaunch(run: StartRun, controller: ActivityController<GoogleActivity>) {
        // Drains the recorded intents up to the one for GoogleActivity. The extra asserted next
        // marks it as the consent flow's relaunch.
        val relaunch = startedIntent(GoogleActivity::class.java.name)
        assertTrue(relaunch.getBooleanExtra("extra_closed_from_consent", false))
        // Hands the intent to the already running activity, as a single-instance launcher would,
        // instead of building a second activity.
        controller.newIntent(relaunch)
        run.settle()
    }

    /**
     * The window's texts in the order visibleTexts returns them. The tests read [0] as the title
     * and [1] as the body.
     */
    private fun dialogTexts(run: StartRun, dialog: ConsentDialog) = run.visibleTexts(dialog.requireDialog().window!!.decorView)

    @Test
    fun aGdprAnswerShowsTheGdprDialogOverTheSplashWhoseAcceptStoresBothAndTheNextStartAsksNothing() {
        val server = consentServer() // consent.json answers GDPR with the minimum age 16
        try {
            val run = StartRun()
            val controller = run.launch()
            val activity = controller.get()
            val dialog = checkNotNull(consentDialog(activity)) { "no consent dialog" }
            assertEquals("GdprConsentDialog", dialog.javaClass.simpleName)
            // Only the splash's fragment and the dialog are created: the start waits on the
            // consent choice.
            assertEquals(listOf("InjectableFragment", "GdprConsentDialog"), run.createdNames())
            val texts = dialogTexts(run, dialog)
            assertEquals("Welcome to Piano", texts[0])
            assertTrue(texts[1], texts[1].endsWith("at least 16 years old."))
            saveDialogPng(run, activity, dialog.requireDialog(), File("target/consent-gdpr.png"))

            run.press(viewWithText(dialog.requireDialog().window!!.decorView, "Accept")!!)
            assertNull(consentDialog(activity))
            assertTrue(store.wasConsentFlowCompleted)
            assertTrue(store.isAdvertisingCollectDataEnabled && store.isAnalyticsCollectDataEnabled)
            assertEquals(ConsentDialogType.GDPR, store.consentType)
            // Accepting also sets AppLovin's consent flag, not just the stored choices.
            assertTrue(AppLovinPrivacySettings.hasUserConsent(activity))
            // The splash goes on once the relaunch reaches the activity.
            deliverRelaunch(run, controller)
            // Nothing marks onboarding done here, so the resumed splash goes on to the onboarding.
            assertEquals("OnBoardingFancyVideoFragment", activity.supportFragmentManager.fragments.last().javaClass.simpleName)

            // The next start (onboarding and tutorial done by then) goes to the song list.
            val next = StartRun()
            // The stored completed flow means this start shows no dialog.
            val again = next.launchReturningUser()
            assertNull(consentDialog(again))
            assertEquals(listOf("InjectableFragment", "SelrovexFragment", "IxreRioFragment"), next.createdNames())
        } finally {
            server.stop()
        }
    }

    @Test
    fun aCcpaAnswerShowsTheCcpaDialogWhoseSettingsDeclineStoresBothRefusedAndTheAdSdkSaysSo() {
        // A fixed CCPA answer with no minimum age, in place of consent.json.
        val server = consentServer("""{"dialogType": "ccpa", "minAge": 0, "country": "US"}""")
        try {
            val run = StartRun()
            val controller = run.launch()
            val activity = controller.get()
            val dialog = checkNotNull(consentDialog(activity)) { "no consent dialog" }
            assertEquals("CcpaConsentDialog", dialog.javaClass.simpleName)
            assertEquals("Your privacy", dialogTexts(run, dialog)[0])
            saveDialogPng(run, activity, dialog.requireDialog(), File("target/consent-ccpa.png"))
            // Under CCPA the ad SDK reports consent before the user has chosen anything.
            assertTrue(AppLovinPrivacySettings.hasUserConsent(activity))

            // "the settings" in its text opens the privacy settings, with a switch for each kind of partner.
            tapLink(run, viewWithText(dialog.requireDialog().window!!.decorView, dialogTexts(run, dialog)[1]) as TextView, "the settings")
            // The link only starts an intent, which Robolectric records, so the settings activity
            // is built and set up here.
            val settings = open(startedIntent("com.dradario.gdpr.android.confirmation.PrivacySettingsActivity"))
            run.settle(1)
            run.savePng(settings, File("target/consent-settings.png"))
            assertTrue(run.visibleTexts(settings).containsAll(listOf("Personalised advertising", "Ads partner", "Analytics", "Analytics partner")))
            // Both switches start on and each press turns one off, which the asserts after Confirm
            // bear out.
            run.press(viewWithText(settings.window.decorView, "Personalised advertising") as SwitchCompat)
            run.press(viewWithText(settings.window.decorView, "Analytics") as SwitchCompat)
            run.click(settings, "Save")

            // Turning sharing off asks for a confirmation first.
            val confirmation = open(startedIntent("com.dradario.gdpr.android.confirmation.DataShareConfirmationActivity"))
            run.settle(1)
            run.savePng(confirmation, File("target/consent-confirmation.png"))
            run.click(confirmation, "Confirm")
            // Declining both clears both stored flags yet still completes the flow. AppLovin then
            // reports no consent and do-not-sell.
            assertFalse(store.isAdvertisingCollectDataEnabled)
            assertFalse(store.isAnalyticsCollectDataEnabled)
            assertTrue(store.wasConsentFlowCompleted)
            assertFalse(AppLovinPrivacySettings.hasUserConsent(activity))
            assertTrue(AppLovinPrivacySettings.isDoNotSell(activity))
            assertNull(consentDialog(activity))
            // The confirmation ends the flow with the same relaunch as Accept, after which the
            // onboarding follows.
            deliverRelaunch(run, controller)
            assertEquals("OnBoardingFancyVideoFragment", activity.supportFragmentManager.fragments.last().javaClass.simpleName)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aNoneAnswerShowsNoDialogAndGrantsBoth() {
        val server = consentServer("""{"dialogType": "none", "minAge": 0, "country": "CA"}""")
        try {
            val run = StartRun()
            val activity = run.launch().get()
            // A none answer grants both kinds of sharing and completes the flow without showing
            // anything.
            assertNull(consentDialog(activity))
            assertEquals(listOf("InjectableFragment", "OnBoardingFancyVideoFragment"), run.createdNames())
            assertEquals(ConsentDialogType.NONE, store.consentType)
            assertTrue(store.wasConsentFlowCompleted)
            assertTrue(store.isAdvertisingCollectDataEnabled && store.isAnalyticsCollectDataEnabled)
        } finally {
            server.stop()
        }
    }

    @Test
    fun withoutAnAnswerTheCountryOfTheLocaleDecides() {
        // The default locale is restored in finally so later tests don't inherit Ireland.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale("en", "IE"))
        // Nothing answers at the consent service's address (404).
        val server = consentServer(dataDir = File("target/no-content"))
        try {
            val run = StartRun()
            val activity = run.launch().get()
            val dialog = checkNotNull(consentDialog(activity)) { "no consent dialog" }
            assertEquals("GdprConsentDialog", dialog.javaClass.simpleName)
            // Ireland's minimum age.
            assertTrue(dialogTexts(run, dialog)[1].endsWith("at least 16 years old."))
            assertEquals(ConsentDialogType.GDPR, store.consentType)
            // The dialog is still open and unanswered, so the flow isn't marked done even though
            // the type is stored.
            assertFalse(store.wasConsentFlowCompleted)
        } finally {
            server.stop()
            Locale.setDefault(locale)
        }
    }

    @Test
    fun revokingFromThePrivacySettingsAsksAgainBeforeItIsStored() {
        // A returning user who accepted the GDPR consent.
        store.consentType = ConsentDialogType.GDPR
        // Presets a returning user's completed GDPR choice, so no dialog shows at the start.
        store.wasConsentFlowCompleted = true
        val server = consentServer()
        try {
            val run = StartRun()
            val activity = run.songList()
            assertNull(consentDialog(activity))
            assertTrue(AppLovinPrivacySettings.hasUserConsent(activity))
            run.openDrawer(activity)
            run.click(activity, "Privacy settings")
            // The drawer opens the settings variant that carries the support contact line.
            val settings = open(startedIntent("com.dradario.gdpr.android.confirmation.PrivacySettingsWithContactActivity"))
            run.settle(1)
            assertTrue(run.visibleTexts(settings).contains("To delete the data already collected, contact support."))
            run.press(viewWithText(settings.window.decorView, "Personalised advertising") as SwitchCompat)
            run.click(settings, "Save")

            // Leaving the confirmation keeps the consent.
            var confirmation = open(startedIntent("com.dradario.gdpr.android.confirmation.DataShareConfirmationActivity"))
            run.settle(1)
            // The toolbar's navigation button has no text to search by, so it is found as the
            // toolbar's first ImageButton child.
            val back = (confirmation.findViewById<ViewGroup>(com.dradario.gdpr.android.R.id.tb_data_confirmation))
                .let { bar -> (0 until bar.childCount).map(bar::getChildAt).first { it is ImageButton } }
            run.press(back)
            // Leaving by the back button finishes the confirmation and stores nothing.
            assertTrue(confirmation.isFinishing)
            assertTrue(store.isAdvertisingCollectDataEnabled)

            // Each Save starts a fresh confirmation activity, hence the reassigned var.
            run.click(settings, "Save")
            confirmation = open(startedIntent("com.dradario.gdpr.android.confirmation.DataShareConfirmationActivity"))
            run.settle(1)
            run.click(confirmation, "Confirm")
            assertFalse(store.isAdvertisingCollectDataEnabled)
            // Only the advertising switch was pressed, so analytics sharing stays on.
            assertTrue(store.isAnalyticsCollectDataEnabled)
            assertFalse(AppLovinPrivacySettings.hasUserConsent(activity))
            // Confirming from the settings also relaunches the launcher with the consent extra.
            assertTrue(startedIntent(GoogleActivity::class.java.name).getBooleanExtra("extra_closed_from_consent", false))
        } finally {
            server.stop()
        }
    }
}
