package onboarding

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.flow.pipeline.isSuccessTrue
import com.dradario.AndroidApplication
import com.dradario.piano.games.music.keyboard.R
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.ShadowAndroidGraphics
import start.StartRun
import java.io.File

/**
 * The interactive onboardings, each opened from the program's start as the remote config
 * (promo_config_url, served on this machine) names it in its onboarding feature: the free pager,
 * the paid trial and the multi-subscription prices. Their pages advance as a user presses, buying
 * answers unpaid (the billing stand-in), and their end leads where OnBoardingScreenUseCase says:
 * the tutorial song on a first run, the song list once the tutorial was opened.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    qualifiers = "w360dp-h640dp-xhdpi", // the 720 x 1280 screen of StartRun.savePng
    shadows = [ShadowAndroidGraphics::class], instrumentedPackages = ["com.badlogic.gdx.backends.android"]
)
class InteractiveOnBoardingTest {

    private val component get() = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent

    /** Starts the program with the remote config's onboarding feature naming [type]. */
    private fun <T> firstRunOf(type: String, block: (StartRun, FragmentActivity) -> T): T {
        val config = File("src/main/assets/data/promos/en.json").readText()
            .replaceFirst("\"on_boarding\": {", "\"on_boarding\": { \"ob_type\": \"$type\",")
        val server = ContentServer().start()
        server.createContext("/promos") { config.toByteArray() }
        try {
            val run = StartRun()
            return block(run, run.launch().get())
        } finally {
            server.stop()
        }
    }

    /** The screens on the activity, bottom to top (Glide's own fragment left out). */
    private fun screens(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.map { it.javaClass.simpleName }.filter { it != "SupportRequestManagerFragment" }

    /** The page the pager shows: the one page fragment resumed. */
    private fun page(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.first { it.javaClass.simpleName.startsWith("OnBoarding") }.childFragmentManager.fragments.single { it.isResumed }.javaClass.simpleName

    private fun itemCount(activity: FragmentActivity, list: Int) = activity.findViewById<RecyclerView>(list).adapter!!.itemCount

    private fun text(activity: FragmentActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun hasPremium() = component.hasPremium.execute().isSuccessTrue()

    /** Saves the page as a user sees it: its texts fade in from their first frame. */
    private fun look(run: StartRun, activity: FragmentActivity, name: String) {
        val file = File("target/$name.png")
        run.savePng(activity, file)
        run.settle(2)
        run.savePng(activity, file)
    }

    /** Taps the link that shows [link] in [view] where a finger does: on its words (a clickable span). */
    private fun tapLink(run: StartRun, view: TextView, link: String) {
        check(view.isShown && view.width > 0 && view.height > 0) { "not shown with a size: $view" }
        val start = view.text.indexOf(link)
        check(start >= 0) { "no link \"$link\" in \"${view.text}\"" }
        val offset = start + link.length / 2
        val line = view.layout.getLineForOffset(offset)
        val x = view.layout.getPrimaryHorizontal(offset) + view.totalPaddingLeft
        val y = (view.layout.getLineTop(line) + view.layout.getLineBottom(line)) / 2f + view.totalPaddingTop
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        run.settle(3)
    }

    /** Presses through the first three pages, which the paid variants share, to the fourth; returns the action button. */
    private fun toTheFourthPage(run: StartRun, activity: FragmentActivity, name: String): View {
        look(run, activity, "$name-1")
        val next = activity.findViewById<View>(R.id.actionButton)
        run.press(next)
        assertEquals("InstrumentsPageFragment", page(activity))
        look(run, activity, "$name-2")
        run.press(next)
        assertEquals("TasksFragment", page(activity))
        look(run, activity, "$name-3")
        run.press(next)
        return next
    }

    @Test
    fun theFreeOnboardingGoesThroughItsPagesAndSkipsToTheLastWhoseButtonOpensTheTutorial() = firstRunOf("interactive_free") { run, activity ->
        assertEquals(listOf("InjectableFragment", "OnBoardingPagerFragment", "SongLibraryFragment"), run.createdNames())
        look(run, activity, "onboarding-free-1")
        val next = activity.findViewById<View>(R.id.actionButton)
        run.press(next)
        assertEquals("InstrumentsPageFragment", page(activity))
        assertEquals(3, itemCount(activity, R.id.instrumentList)) // the bundled instruments' pictures
        look(run, activity, "onboarding-free-2")
        run.press(next)
        assertEquals("TasksFragment", page(activity))
        assertTrue(run.visibleTexts(activity).contains("Play 3 songs")) // the day's missions
        look(run, activity, "onboarding-free-3")
        run.press(activity.findViewById(R.id.skipButton))
        assertEquals("StartGameFragment", page(activity))
        assertEquals("Continue", text(activity, R.id.tvActionButton))
        assertFalse(activity.findViewById<View>(R.id.skipButton).isShown)
        look(run, activity, "onboarding-free-4")
        run.press(next)
        assertEquals(listOf("ResultDialogFragment"), screens(activity)) // the tutorial song
    }

    @Test
    fun thePaidTrialOnboardingsSwitchPicksTheTrialItsBuyStaysUnpaidAndItsCloseLinkOpensTheTutorial() = firstRunOf("interactive_paid") { run, activity ->
        assertEquals(listOf("InjectableFragment", "OnBoardingTrialFragment", "SongLibraryFragment"), run.createdNames())
        val next = toTheFourthPage(run, activity, "onboarding-paid")
        assertEquals("StartGameFragment", page(activity))
        assertEquals("Privacy Policy & Terms of Use", text(activity, R.id.linksView))
        look(run, activity, "onboarding-paid-4")
        // The switch picks the subscription with or without its trial, and the price line follows.
        assertTrue(text(activity, R.id.infoText).startsWith("3 days free"))
        run.press(activity.findViewById(R.id.toggle))
        assertTrue(text(activity, R.id.infoText).startsWith("Just"))
        run.press(activity.findViewById(R.id.toggle))
        assertTrue(text(activity, R.id.infoText).startsWith("3 days free"))
        run.press(next) // buys: the billing stand-in answers unpaid
        assertEquals(listOf("OnBoardingTrialFragment"), screens(activity))
        assertEquals("StartGameFragment", page(activity))
        assertFalse(hasPremium())
        // The close button, shown on the last page after the feature's delay, steps back a page.
        run.press(activity.findViewById(R.id.closeButtonImage))
        assertEquals("TasksFragment", page(activity))
        run.press(next)
        tapLink(run, activity.findViewById(R.id.linksView), "Privacy Policy") // the first link closes
        assertEquals(listOf("ResultDialogFragment"), screens(activity))
    }

    @Test
    fun theMultiSubscriptionOnboardingsPlansPageBuysUnpaidAndItsCloseLinkOpensTheTutorial() = firstRunOf("interactive_sellator") { run, activity ->
        assertEquals(listOf("InjectableFragment", "OnBoardingPriceFragment", "SongLibraryFragment"), run.createdNames())
        val next = toTheFourthPage(run, activity, "onboarding-multisubs")
        assertEquals("MultiSubsPageFragment", page(activity))
        // The plans page shows the price line instead of the switch, and the trial's button text.
        assertTrue(activity.findViewById<View>(R.id.priceText).isShown)
        assertFalse(activity.findViewById<View>(R.id.demoToggle).isShown)
        assertEquals("Start free trial", text(activity, R.id.tvActionButton))
        look(run, activity, "onboarding-multisubs-4")
        run.press(next) // buys: the billing stand-in answers unpaid
        tapLink(run, activity.findViewById(R.id.linksView), "Terms of Use") // the second link buys too
        assertEquals(listOf("OnBoardingPriceFragment"), screens(activity))
        assertEquals("MultiSubsPageFragment", page(activity))
        assertFalse(hasPremium())
        tapLink(run, activity.findViewById(R.id.linksView), "Privacy Policy") // the first link closes
        assertEquals(listOf("ResultDialogFragment"), screens(activity))
    }

    @Test
    fun onceTheTutorialWasOpenedFinishingTheOnboardingOpensTheSongList() {
        component.preferences.setMetronomeEnabled(true) // the tutorial song was opened
        firstRunOf("interactive_free") { run, activity ->
            run.press(activity.findViewById(R.id.skipButton))
            run.press(activity.findViewById(R.id.actionButton))
            assertEquals(listOf("SelrovexFragment", "IxreRioFragment"), run.createdNames().takeLast(2))
        }
    }
}
