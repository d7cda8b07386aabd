/*
 * Opens items of the song list's drawer as a user does and checks where each one leads.
 * tapDrawerItem starts a returning user on the song list, opens the drawer and clicks the item by
 * its text. Tests then check the top fragment or the intents the activity started, taken in order
 * from its shadow. For privacy settings, the test builds the started activity itself in order to
 * drive it.
 */
package songs

import android.app.Activity
import android.content.Intent
import android.view.View
import app.di.AppComponent
import app.either.Either
import com.dradario.AndroidApplication
import com.dradario.piano.GoogleActivity
import com.dradario.piano.games.music.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartRun

/** The song list's drawer items that open screens of the app: each is opened as a user opens it. */
@RunWith(RobolectricTestRunner::class)
class DrawerTest {

    /**
     * A getter, so each test reads the component of its own application.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent

    /** A returning user on the song list (the daily gift left unclaimed) with the drawer open, and [item] tapped. */
    private fun tapDrawerItem(item: String): Pair<StartRun, GoogleActivity> {
        val run = StartRun()
        val activity = run.songList()
        run.openDrawer(activity)
        // Clicks by visible text, so the drawer labels must match these strings exactly.
        run.click(activity, item)
        return run to activity
    }

    private fun GoogleActivity.topScreen() = supportFragmentManager.fragments.last { it.isVisible }

    @Test
    fun upgradeToProOpensThePaywallWhoseBuyStaysUnpaidAndCloseReturns() {
        val (run, activity) = tapDrawerItem("Upgrade to Pro")
        val paywall = activity.topScreen()
        assertEquals("SubscriptionFragment", paywall.javaClass.simpleName)
        run.press(paywall.requireView().findViewById<View>(R.id.purchaseButton))
        // The same fragment instance stays on top after the press, so the unpaid buy keeps the
        // paywall open.
        assertEquals(paywall, activity.topScreen())
        assertEquals(Either.Right(false), component.hasPremium.execute())
        run.press(paywall.requireView().findViewById<View>(R.id.btnClose))
        assertEquals("SelrovexFragment", activity.topScreen().javaClass.simpleName)
    }

    @Test
    fun reviewUsOpensTheDialogWhoseRateOpensTheStorePage() {
        val (run, activity) = tapDrawerItem("Review us")
        assertEquals("ReviewUsDialog", activity.topScreen().javaClass.simpleName)
        run.click(activity, "Rate us")
        // The next intent the activity started, taken off Robolectric's queue of started
        // activities.
        val market = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        // The store page carries the app's own package name as its id parameter.
        assertEquals("https://play.google.com/store/apps/details?id=${activity.packageName}", market.dataString)
        // Rating closes the dialog and leaves the song list on top.
        assertEquals("SelrovexFragment", activity.topScreen().javaClass.simpleName)
    }

    @Test
    fun moreAppsOpensTheMoreAppsScreenAndBackReturns() {
        val (run, activity) = tapDrawerItem("More apps")
        assertEquals(app.mvp.MoreAppsFragment::class.java, activity.topScreen().javaClass)
        assertTrue("More Apps" in run.visibleTexts(activity))
        activity.onBackPressed()
        // Lets the back navigation finish before the top screen is read.
        run.settle(2)
        assertEquals("SelrovexFragment", activity.topScreen().javaClass.simpleName)
    }

    @Test
    fun privacySettingsOpensTheSettingsWhoseSaveRestartsTheApp() {
        val (run, activity) = tapDrawerItem("Privacy settings")
        // Under Robolectric the settings activity is not started; its intent is only recorded, so
        // the test builds it below.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.dradario.gdpr.android.confirmation.PrivacySettingsWithContactActivity", intent.component?.className)
        @Suppress("UNCHECKED_CAST")
        val settings = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        run.settle(1) // drawn
        run.click(settings, "Save")
        // The settings intent was already taken off the queue above, so this is the next one
        // started: the restart of GoogleActivity.
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(GoogleActivity::class.java.name, restart.component?.className)
        // The extra defaults to false, so the assertion fails if the restart lacks it or sets it
        // false.
        assertTrue(restart.getBooleanExtra("extra_closed_from_consent", false))
    }
}
