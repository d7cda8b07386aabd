/*
 * Robolectric tests of the song list as a returning user meets it: right after launch with the
 * daily gift on top, or through songList(), where Back has dismissed the gift. Tests act through
 * StartRun's press and click, which need a shown view with a size and then run the main looper for
 * three seconds. They check views, fragments, the component's preferences or Robolectric shadows.
 */
package songs

import app.di.AppComponent
import com.dradario.AndroidApplication
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import com.dradario.piano.games.music.keyboard.R
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dradario.piano.android.ui.activity.CommonFaqActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartRun

/** The song list and the daily gift over it, reached as a returning user reaches them. */
@RunWith(RobolectricTestRunner::class)
class SongListTest {

    /**
     * A getter, so each use reads the current test's application; the cast reaches the preference
     * stores that tests set before launch and read after.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent

    /**
     * Keeps the StartRun with its activity so the test uses the same run's helpers.
     */
    private fun launchReturningUser(): Pair<StartRun, com.dradario.piano.GoogleActivity> =
        StartRun().let { it to it.launchReturningUser() }

    @Test
    fun claimingTheDailyGiftAddsItsStarsAndLeavesTheSongList() {
        val (run, activity) = launchReturningUser()
        run.click(activity, "Day 1")
        run.settle(5)
        assertEquals(5, component.starsPreferences.getCount())
        // fragments.first() is the earliest fragment still added; after the claim it must be the
        // song list's.
        assertEquals("SelrovexFragment", activity.supportFragmentManager.fragments.first().javaClass.simpleName)
    }

    @Test
    fun searchShowsTheSongsThatMatchAndSaysSoWhenNoneDo() {
        val (run, activity) = launchReturningUser()
        activity.onBackPressed() // leaves the daily gift unclaimed
        run.settle(2)
        // press throws unless the icon is shown with a nonzero size, so this also checks that the
        // icon is visible.
        run.press(activity.findViewById<View>(R.id.searchIcon))
        val field = activity.findViewById<SearchView>(R.id.searchView).findViewById<EditText>(R.id.search_src_text)
        field.setText("ode")
        run.settle(2)
        // drop(1) skips the window's first text; the rest comes in the depth-first order of
        // visibleTexts, so header, title, composer and button must appear in that order.
        assertEquals(listOf("Search results", "Ode to Joy", "Ludwig van Beethoven", "Play"), run.visibleTexts(activity).drop(1))
        field.setText("")
        run.settle(2)
        assertEquals(listOf("No songs found"), run.visibleTexts(activity).drop(1))
    }

    private fun songList(): Pair<StartRun, com.dradario.piano.GoogleActivity> = StartRun().let { it to it.songList() }

    @Test
    fun backOnTheSongListAsksBeforeExitingAndExitFinishes() {
        val (run, activity) = songList()
        activity.onBackPressed()
        run.settle(2)
        // This is the latest dialog shown; the cast fails the test if it is not an AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        run.press(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun drawerHelpOpensTheFaqAndContactUsWritesAMail() {
        val (run, activity) = songList()
        run.openDrawer(activity)
        run.click(activity, "Help")
        // nextStartedActivity takes the intent off Robolectric's queue, so the next check sees the
        // intent from Contact us; Robolectric launches nothing, so the drawer stays open for that
        // click.
        assertEquals(CommonFaqActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        run.click(activity, "Contact us")
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun toolbarShowsTheStarsAndPrelistenTogglesOnTheRow() {
        // Set before launch so the toolbar shows it from the start.
        component.starsPreferences.setCount(25)
        val (run, activity) = songList()
        assertEquals("25", activity.findViewById<TextView>(R.id.allStarsCountText).text.toString())
        val songs = activity.findViewById<RecyclerView>(R.id.songsRecyclerView)
        // Looks only among the rows laid out now and throws NoSuchElementException if none shows
        // the title; each check looks the row up again after a press.
        fun row(title: String) = (0 until songs.childCount).map { songs.getChildAt(it) }
            .first { row -> row.findViewById<TextView?>(R.id.songName)?.text == title }
        run.press(row("Ode to Joy").findViewById<View>(R.id.preListenIcon))
        assertTrue(row("Ode to Joy").findViewById<View>(R.id.preListenAnimation).isShown)
        run.press(row("Ode to Joy").findViewById<View>(R.id.preListenIcon))
        assertFalse(row("Ode to Joy").findViewById<View>(R.id.preListenAnimation).isShown)
    }

    @Test
    fun theLightningOfferCountsDownItsTimeLeftInTheToolbar() {
        component.preferences.isMusicEnabled = true // as the lightning offer promo sets it, with its end time
        // The offer ends two hours ahead; after the launch and settling, the countdown reads 01:59
        // and some seconds, which the check ignores.
        component.preferences.lastPlayed = System.currentTimeMillis() + 2 * 3600_000L
        val (run, activity) = songList()
        val timer = activity.findViewById<TextView>(R.id.timerText).text.toString()
        assertTrue(timer, timer.startsWith("01:59:"))
    }

    /**
     * Uses the same row lookup as the prelisten test, then presses that row's button, which must
     * be shown with a size.
     */
    private fun tapRowButton(run: StartRun, activity: android.app.Activity, title: String, buttonId: Int) {
        val songs = activity.findViewById<RecyclerView>(R.id.songsRecyclerView)
        run.press((0 until songs.childCount).map { songs.getChildAt(it) }
            .first { row -> row.findViewById<TextView?>(R.id.songName)?.text == title }
            .findViewById<View>(buttonId))
    }

    @Test
    fun playOnAFreeSongOpensTheInstrumentPickerWithTheBundledInstruments() {
        val (run, activity) = songList()
        tapRowButton(run, activity, "Ode to Joy", R.id.btn)
        assertEquals("InstrumentListFragment", activity.supportFragmentManager.fragments.last().javaClass.simpleName)
        val texts = run.visibleTexts(activity)
        listOf("Grand Piano", "Electric Guitar", "Harp").forEach { assertTrue("$it in $texts", it in texts) }
    }

    @Test
    fun aStarsSongWithTooFewStarsOffersMoreStars() {
        val (run, activity) = songList()
        tapRowButton(run, activity, "Für Elise", R.id.starsButton)
        assertEquals("You need 5 more stars", activity.findViewById<TextView>(R.id.textDescription).text.toString())
        run.press(activity.findViewById<View>(R.id.layoutBarrier))
        // Filtering on isVisible skips later fragments that are added but hidden.
        assertEquals("SelrovexFragment", activity.supportFragmentManager.fragments.last { it.isVisible }.javaClass.simpleName)
    }

    @Test
    fun theSongListShowsTheBundledCategoriesAndSongs() {
        val (run, activity) = launchReturningUser()
        activity.onBackPressed() // leaves the daily gift unclaimed
        run.settle(3)
        val texts = run.visibleTexts(activity)
        listOf("Classical", "Kids", "Ode to Joy", "Für Elise", "Twinkle Twinkle Little Star").forEach {
            assertTrue("$it in $texts", it in texts)
        }
    }
}
