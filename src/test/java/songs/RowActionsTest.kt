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
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import org.robolectric.shadows.ShadowDialog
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

    private fun row(activity: Activity, title: String): View {
        val songs = activity.findViewById<RecyclerView>(R.id.songsRecyclerView)
        return (0 until songs.childCount).map { songs.getChildAt(it) }
            .first { row -> row.findViewById<TextView?>(R.id.songName)?.text == title }
    }

    private fun scrollToTheEnd(run: StartRun, activity: Activity) {
        val songs = activity.findViewById<RecyclerView>(R.id.songsRecyclerView)
        songs.scrollToPosition(songs.adapter!!.itemCount - 1)
        run.settle(1)
    }

    private fun topScreen(activity: com.dradario.piano.GoogleActivity) =
        activity.supportFragmentManager.fragments.last { it.isVisible }.javaClass.simpleName

    @Test
    fun buyingAStarsSongSpendsItsStarsUnlocksTheRowAndPlaysIt() {
        component.starsPreferences.setCount(25)
        val (run, activity) = songList()
        run.press(row(activity, "Für Elise").findViewById<View>(R.id.starsButton))
        assertEquals("Unlock 10 Für Elise?", activity.findViewById<TextView>(R.id.textDescription).text.toString())
        run.press(activity.findViewById<View>(R.id.btnConfirm))
        assertEquals(15, component.starsPreferences.getCount())
        assertEquals("InstrumentListFragment", topScreen(activity))
        activity.onBackPressed()
        run.settle(2)
        assertFalse(row(activity, "Für Elise").findViewById<View?>(R.id.starsButton)?.isShown ?: false)
    }

    @Test
    fun theRewardedRowPlaysTheVideoAndWithoutOneTheSongStaysLocked() {
        val (run, activity) = songList()
        scrollToTheEnd(run, activity)
        run.press(row(activity, "Ah! vous dirai-je, Maman").findViewById<View>(R.id.freeButton))
        assertEquals("BaseInjectedFragment", topScreen(activity))
        val noVideo = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("The video is not available right now. Please try again later.", noVideo.findViewById<TextView>(android.R.id.message)!!.text.toString())
        run.press(noVideo.getButton(DialogInterface.BUTTON_POSITIVE))
        run.settle(9) // the close button shows once the video has not come in time
        run.press(activity.findViewById<View>(R.id.btnClose))
        assertEquals("SelrovexFragment", topScreen(activity))
        scrollToTheEnd(run, activity)
        assertTrue(row(activity, "Ah! vous dirai-je, Maman").findViewById<View>(R.id.freeButton).isShown)
    }
}
