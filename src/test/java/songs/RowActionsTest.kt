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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartRun

/** The song rows' unlock actions, driven from the song list as a returning user reaches it. */
@RunWith(RobolectricTestRunner::class)
class RowActionsTest {

    private val component get() = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent

    private fun songList(): Pair<StartRun, com.dradario.piano.GoogleActivity> {
        component.preferences.setPushRegistered(true)
        component.preferences.setMetronomeEnabled(true)
        val run = StartRun()
        val activity = run.launch().get()
        activity.onBackPressed() // leaves the daily gift unclaimed
        run.settle(3)
        return run to activity
    }

    private fun row(activity: Activity, title: String): View {
        val songs = activity.findViewById<RecyclerView>(R.id.songsRecyclerView)
        return (0 until songs.childCount).map { songs.getChildAt(it) }
            .first { row -> row.findViewById<TextView?>(R.id.songName)?.text == title }
    }

    private fun topScreen(activity: com.dradario.piano.GoogleActivity) =
        activity.supportFragmentManager.fragments.last { it.isVisible }.javaClass.simpleName

    @Test
    fun buyingAStarsSongSpendsItsStarsUnlocksTheRowAndPlaysIt() {
        component.starsPreferences.setCount(25)
        val (run, activity) = songList()
        row(activity, "Für Elise").findViewById<View>(R.id.starsButton).performClick()
        run.settle(3)
        assertEquals("Unlock 10 Für Elise?", activity.findViewById<TextView>(R.id.textDescription).text.toString())
        activity.findViewById<View>(R.id.btnConfirm).performClick()
        run.settle(3)
        assertEquals(15, component.starsPreferences.getCount())
        assertEquals("InstrumentListFragment", topScreen(activity))
        activity.onBackPressed()
        run.settle(2)
        assertFalse(row(activity, "Für Elise").findViewById<View?>(R.id.starsButton)?.isShown ?: false)
    }
}
