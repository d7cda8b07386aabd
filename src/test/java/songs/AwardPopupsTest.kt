package songs

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.dailyrewards.ProgressTasksUseCase
import app.dailyrewards.UpdateTasksStateUseCase
import app.di.ActivityComponent
import app.di.AppComponent
import com.dradario.AndroidApplication
import com.dradario.piano.GoogleActivity
import com.dradario.piano.games.music.keyboard.R
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.ShadowAndroidGraphics
import start.StartRun
import task.progress.Task2
import java.io.File

/**
 * The award popups that a claimed daily mission opens: the content server's missions "Play a song"
 * (award: Für Elise) and "Earn a star" (award: the Electric Guitar).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAndroidGraphics::class], instrumentedPackages = ["com.badlogic.gdx.backends.android"])
class AwardPopupsTest {

    private val component get() = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent

    private lateinit var server: ContentServer

    /** As in DailyMissionsTest, with the four daily missions of the content server's data. */
    @Before
    fun startServer() {
        server = missionsServer(4)
    }

    @After
    fun stopServer() = server.stop()

    /** Fulfils the missions of [type] as the game does, opens the missions and claims the one in [row]. */
    private fun claim(type: Task2.TaskType, row: Int): Pair<StartRun, GoogleActivity> {
        val run = StartRun()
        val activity = run.songList()
        val handler = (activity.activitySubComponent as ActivityComponent).taskUpdatedAwardHandler
        runBlocking {
            ProgressTasksUseCase(component.taskRepository, UpdateTasksStateUseCase(component.taskRepository, handler), handler)
                .run(ProgressTasksUseCase.TaskRequest(type, 1))
        }
        run.press(activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.dailyMissionsButton).actionView!!)
        // A fulfilled mission's row shows its award and no texts, in the mission's place; the
        // missions come from the server and the database off the main thread.
        val missions = activity.findViewById<RecyclerView>(R.id.tasksRecyclerView)
        repeat(20) { if (missions.childCount <= row) run.settle(1) }
        run.press(missions.getChildAt(row))
        return run to activity
    }

    private fun GoogleActivity.top() = supportFragmentManager.fragments.last { it.view != null }

    private fun play(run: StartRun, activity: GoogleActivity) {
        run.press(activity.top().requireView().findViewById<TextView>(R.id.playButton))
        assertEquals("GameDialogFragment", activity.supportFragmentManager.fragments.last().javaClass.simpleName)
    }

    @Test
    fun aSongAwardShowsTheSongAndItsPlayButtonStartsIt() {
        val (run, activity) = claim(Task2.TaskType.SONGS, 2)
        assertEquals("AwardSongFragment", activity.top().javaClass.simpleName)
        assertEquals(listOf("New song", "Ludwig van Beethoven - Für Elise"), run.topTexts(activity))
        play(run, activity)
        assertEquals(3, component.preferences.volume)
    }

    /** The instrument's name is its description, which the stand-in data leaves empty. */
    @Test
    fun anInstrumentAwardsPlayButtonFetchesItsSoundFontAndStartsTheLastSongWithIt() {
        server.createContext("/electric_guitar.sf2") { File("src/main/assets/sfx/sound_fonts/grand_piano.sf2").readBytes() }
        component.preferences.setVolume(1) // the song last played: Ode to Joy
        val (run, activity) = claim(Task2.TaskType.STARS, 3)
        assertEquals("AwardInstrumentFragment", activity.top().javaClass.simpleName)
        assertEquals(listOf("New instrument"), run.topTexts(activity))
        play(run, activity)
        assertEquals(2, component.preferences.getLastScore())
        assertEquals(1, component.preferences.volume)
    }
}
