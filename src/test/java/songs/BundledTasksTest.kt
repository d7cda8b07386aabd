package songs

import androidx.appcompat.widget.Toolbar
import com.dradario.piano.games.music.keyboard.R
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartRun
import java.io.File

/** The splash brings the bundled tasks (data/config/tasks, current_tasks) into the store. */
@RunWith(RobolectricTestRunner::class)
class BundledTasksTest {

    private lateinit var server: ContentServer

    /** The remote config turns the daily missions on; the content server has no tasks. */
    @Before
    fun startServer() {
        server = missionsServer(2, ContentServer(File("target/no-content")))
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun withoutTheServersTasksTheGiftButtonShowsTheBundledMissions() {
        val run = StartRun()
        val activity = run.songList()
        run.press(activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.dailyMissionsButton).actionView!!)
        assertEquals(listOf("Play 3 songs", "0/3", "Earn 10 stars", "0/10"), run.topTexts(activity))
    }
}
