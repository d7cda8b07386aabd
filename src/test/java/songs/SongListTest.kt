package songs

import app.di.AppComponent
import com.dradario.AndroidApplication
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import com.dradario.piano.games.music.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartRun

/** The song list and the daily gift over it, reached as a returning user reaches them. */
@RunWith(RobolectricTestRunner::class)
class SongListTest {

    private val component get() = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent

    private fun launchReturningUser(): Pair<StartRun, com.dradario.piano.GoogleActivity> {
        component.preferences.setPushRegistered(true)
        component.preferences.setMetronomeEnabled(true)
        val run = StartRun()
        return run to run.launch().get()
    }

    @Test
    fun claimingTheDailyGiftAddsItsStarsAndLeavesTheSongList() {
        val (run, activity) = launchReturningUser()
        run.click(activity, "Day 1")
        run.settle(5)
        assertEquals(5, component.starsPreferences.getCount())
        assertEquals("SelrovexFragment", activity.supportFragmentManager.fragments.first().javaClass.simpleName)
    }

    @Test
    fun searchShowsTheSongsThatMatchAndSaysSoWhenNoneDo() {
        val (run, activity) = launchReturningUser()
        activity.onBackPressed() // leaves the daily gift unclaimed
        run.settle(2)
        activity.findViewById<View>(R.id.searchIcon).performClick()
        run.settle(2)
        val field = activity.findViewById<SearchView>(R.id.searchView).findViewById<EditText>(R.id.search_src_text)
        field.setText("ode")
        run.settle(2)
        assertEquals(listOf("Search results", "Ode to Joy", "Ludwig van Beethoven"), run.visibleTexts(activity).drop(1))
        field.setText("")
        run.settle(2)
        assertEquals(listOf("No songs found"), run.visibleTexts(activity).drop(1))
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
