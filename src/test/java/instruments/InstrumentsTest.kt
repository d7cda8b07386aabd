package instruments

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import com.dradario.AndroidApplication
import com.dradario.piano.GoogleActivity
import com.dradario.piano.games.music.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartRun
import start.configServer

/** The instrument screens, reached as a returning user reaches them: the drawer's and the pre-game list. */
@RunWith(RobolectricTestRunner::class)
class InstrumentsTest {

    private val component get() = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent

    private fun songList(): Pair<StartRun, GoogleActivity> = StartRun().let { it to it.songList() }

    private fun drawerInstruments(): Pair<StartRun, GoogleActivity> {
        val (run, activity) = songList()
        run.openDrawer(activity)
        run.click(activity, "Instruments")
        return run to activity
    }

    private fun GoogleActivity.visibleFragment() = supportFragmentManager.fragments.last { it.isVisible }.javaClass.simpleName

    @Test
    fun drawerInstrumentsShowsTheInstrumentsAndSelectingOneSelectsIt() {
        component.preferences.setLastScore(3)
        val (run, activity) = drawerInstruments()
        assertEquals("InstrumentsFragment", activity.visibleFragment())
        // The carousel opens on the selected Harp; the free Grand Piano, scrolled to, offers the select action.
        assertEquals(listOf("Electric Guitar", "Harp", "Unlock"), run.visibleTexts(activity).drop(1))
        activity.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)
        run.settle(1)
        assertEquals(listOf("Grand Piano", "Electric Guitar", "Harp", "Select"), run.visibleTexts(activity).drop(1))
        run.press(activity.findViewById<View>(R.id.selectButton))
        assertEquals(1, component.preferences.getLastScore())
        assertEquals("SelrovexFragment", activity.visibleFragment())
    }

    @Test
    fun aStarsInstrumentWithTooFewStarsOffersMoreStars() {
        val (run, activity) = drawerInstruments()
        activity.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(1) // Electric Guitar, 15 stars
        run.settle(2)
        assertEquals("0/15", activity.findViewById<TextView>(R.id.gameProgressLabel).text.toString())
        run.press(activity.findViewById<View>(R.id.lockedButton))
        assertEquals("GetMoreStarsFragment", activity.visibleFragment())
    }

    /** The remote config names the server's instruments segment, so each start syncs them. */
    @Test
    fun enoughStarsBuyTheInstrumentThroughItsPreviewAndTheNextSyncKeepsItBought() {
        val server = configServer("instruments" to "{ \"segment\": \"main\" }")
        component.starsPreferences.setCount(25)
        val (run, activity) = drawerInstruments()
        activity.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(1) // Electric Guitar, 15 stars
        run.settle(2)
        run.press(activity.findViewById<View>(R.id.lockedButton))
        assertEquals(listOf("Unlock 15 Electric Guitar?"), run.topTexts(activity))
        run.press(activity.findViewById<View>(R.id.btnConfirm))
        run.settle(5)
        assertEquals(10, component.starsPreferences.getCount())
        // Unlocked, the guitar is selected and the drawer's list returns to the songs.
        assertEquals(2, component.preferences.getLastScore())
        assertEquals("SelrovexFragment", activity.visibleFragment())
        // The next start's sync stores the server's instruments again: the guitar stays bought.
        val (later, laterActivity) = drawerInstruments()
        laterActivity.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(1)
        later.settle(2)
        server.stop()
        assertEquals(listOf("Grand Piano", "Electric Guitar", "Harp", "Select"), later.visibleTexts(laterActivity).drop(1))
    }
}
