/*
 * Drives the song rows' unlock actions from a returning user's song list: buying a song with
 * stars, unlocking one by its video, and the same video unlock offline. Rows are found by title
 * among the laid-out children. For that reason, tests scroll to the end before using the rewarded
 * row. Each unlock is checked by the song starting and, after back, the row's unlock button being
 * gone; offline, the button must still show.
 */
package songs

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import com.dradario.AndroidApplication
import com.dradario.piano.games.music.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.net.ConnectivityManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartRun

/** The song rows' unlock actions, driven from the song list as a returning user reaches it. */
@RunWith(RobolectricTestRunner::class)
class RowActionsTest {

    private val component get() = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent

    private fun songList(): Pair<StartRun, com.dradario.piano.GoogleActivity> = StartRun().let { it to it.songList() }

    /**
     * Only laid-out rows are searched, so a title off screen throws NoSuchElementException.
     */
    private fun row(activity: Activity, title: String): View {
        val songs = activity.findViewById<RecyclerView>(R.id.songsRecyclerView)
        return (0 until songs.childCount).map { songs.getChildAt(it) }
            .first { row -> row.findViewById<TextView?>(R.id.songName)?.text == title }
    }

    private fun scrollToTheEnd(run: StartRun, activity: Activity) {
        val songs = activity.findViewById<RecyclerView>(R.id.songsRecyclerView)
        // Scrolls to the last adapter position, and the !! requires the list to have its adapter.
        // settle then lets the new rows lay out before row() searches them.
        songs.scrollToPosition(songs.adapter!!.itemCount - 1)
        run.settle(1)
    }

    private fun topScreen(activity: com.dradario.piano.GoogleActivity) =
        activity.supportFragmentManager.fragments.last { it.isVisible }.javaClass.simpleName

    @Test
    fun buyingAStarsSongSpendsItsStarsUnlocksTheRowAndPlaysIt() {
        // 25 stars before, minus the price of 10 shown in the dialog below, leaves 15.
        component.starsPreferences.setCount(25)
        val (run, activity) = songList()
        run.press(row(activity, "Für Elise").findViewById<View>(R.id.starsButton))
        assertEquals("Unlock 10 Für Elise?", activity.findViewById<TextView>(R.id.textDescription).text.toString())
        run.press(activity.findViewById<View>(R.id.btnConfirm))
        assertEquals(15, component.starsPreferences.getCount())
        // Buying also plays the song: the instrument list opens.
        assertEquals("InstrumentListFragment", topScreen(activity))
        activity.onBackPressed()
        run.settle(2)
        // The row may no longer have the button once unlocked, so a missing view counts as not
        // shown.
        assertFalse(row(activity, "Für Elise").findViewById<View?>(R.id.starsButton)?.isShown ?: false)
    }

    @Test
    fun theRewardedRowPlaysTheVideoUnlocksTheSongAndPlaysIt() {
        val (run, activity) = songList()
        scrollToTheEnd(run, activity)
        run.press(row(activity, "Ah! vous dirai-je, Maman").findViewById<View>(R.id.freeButton))
        assertEquals("InstrumentListFragment", topScreen(activity))
        activity.onBackPressed()
        // Lets the list rebind after the video unlock before it is scrolled again.
        run.settle(3)
        scrollToTheEnd(run, activity)
        assertFalse(row(activity, "Ah! vous dirai-je, Maman").findViewById<View?>(R.id.freeButton)?.isShown ?: false)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun offlineTheRewardedRowOpensTheNoConnectionPopupWhoseButtonClosesItAndTheSongStaysLocked() {
        val (run, activity) = songList()
        // Set after the song list is up, so only the press sees no network.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        scrollToTheEnd(run, activity)
        run.press(row(activity, "Ah! vous dirai-je, Maman").findViewById<View>(R.id.freeButton))
        assertEquals("GotItDialogFragment", topScreen(activity))
        assertEquals(listOf("No internet connection", "Got it"), run.topTexts(activity))
        // Saving a PNG relies on the native graphics mode this test is annotated with.
        run.savePng(activity, File("target/no-connection.png"))
        run.press(activity.findViewById(R.id.btnGotIt))
        assertEquals("SelrovexFragment", topScreen(activity))
        scrollToTheEnd(run, activity)
        // Still shown, so the song stays locked after the popup closes.
        assertTrue(row(activity, "Ah! vous dirai-je, Maman").findViewById<View>(R.id.freeButton).isShown)
    }
}
