/*
 * Checks the daily missions screen reached from the song list's gift button: its badge, rows,
 * skip, claim and daily reset. missionsServer wraps configServer with a daily_mission feature that
 * sets the number of tasks a day. Each test here starts one with two tasks in @Before and stops it
 * in @After. Progress comes from running ProgressTasksUseCase with the activity's award handler,
 * and the reset from calling ResetDailyMissionWorker.doWork directly. Each check reads the texts
 * of the top screen.
 */
package songs

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.dailyrewards.ProgressTasksUseCase
import app.dailyrewards.UpdateTasksStateUseCase
import app.di.ActivityComponent
import app.di.AppComponent
import com.dradario.AndroidApplication
import com.dradario.piano.GoogleActivity
import com.dradario.piano.android.worker.ResetDailyMissionWorker
import com.dradario.piano.games.music.keyboard.R
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartRun
import start.configServer
import task.progress.Task2
import java.util.UUID
import java.util.concurrent.Executors

/** The content server, with the remote config that turns on the daily missions, [dailyTasks] a day. */
internal fun missionsServer(dailyTasks: Int, server: ContentServer = ContentServer()) =
    configServer("daily_mission" to "{ \"is_enabled\": true, \"segment\": \"s1\", \"daily_tasks_count\": $dailyTasks }", server = server)

/** The daily missions (the content server's tasks), opened by the song list's gift button. */
@RunWith(RobolectricTestRunner::class)
class DailyMissionsTest {

    // A getter, so each test reads the component of the application Robolectric built for it.
    private val component get() = (RuntimeEnvironment.getApplication() as AndroidApplication).appComponent as AppComponent

    // Set in @Before, so it exists before any test body runs and before @After stops it.
    private lateinit var server: ContentServer

    /** The remote config turns the daily missions on. */
    @Before
    fun startServer() {
        // Two a day, matching the two rows every test expects and the badge's "2".
        server = missionsServer(2)
    }

    @After
    fun stopServer() = server.stop()

    private fun openMissions(run: StartRun, activity: GoogleActivity) {
        run.press(activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.dailyMissionsButton).actionView!!)
        // Checks the last fragment, visible or not, right after the press.
        assertEquals("TasksFragment", activity.supportFragmentManager.fragments.last().javaClass.simpleName)
    }

    @Test
    fun theGiftButtonOpensTheMissionsWithTheirProgressAndCloseReturns() {
        val run = StartRun()
        val activity = run.songList()
        // The gift button's badge counts the missions not started yet.
        val badge = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.dailyMissionsButton).actionView!!
            .findViewById<TextView>(R.id.newLabel)
        // Pairs visibility with text so one assertion reports both on failure.
        assertEquals(View.VISIBLE to "2", badge.visibility to badge.text.toString())
        openMissions(run, activity)
        assertEquals(listOf("Play 3 songs", "0/3", "Earn 10 stars", "0/10"), run.topTexts(activity))
        run.press(activity.findViewById<View>(R.id.closeBtn))
        // Filters on fragments that have a view rather than on visibility.
        assertEquals("SelrovexFragment", activity.supportFragmentManager.fragments.last { it.view != null }.javaClass.simpleName)
    }

    @Test
    fun aMissionNotStartedOnTheSecondLookIsSkippedByItsVideo() {
        val run = StartRun()
        val activity = run.songList()
        openMissions(run, activity)
        activity.onBackPressed()
        // Lets the back navigation finish before the screen is opened a second time.
        run.settle(2)
        openMissions(run, activity) // seen again with no progress, the missions offer their skip
        // Taken from the first row, the song mission, before the texts are read.
        val skip = activity.findViewById<RecyclerView>(R.id.tasksRecyclerView).getChildAt(0).findViewById<View>(R.id.skipButton)
        assertEquals(listOf("Play 3 songs", "Earn 10 stars"), run.topTexts(activity))
        run.press(skip) // its video skips the mission
        // Only the skipped mission's row goes; the other stays.
        assertEquals(listOf("Earn 10 stars"), run.topTexts(activity))
    }

    /** Three songs played move the song task on as the game does. */
    private fun playThreeSongs(activity: GoogleActivity) {
        val handler = (activity.activitySubComponent as ActivityComponent).taskUpdatedAwardHandler
        // runBlocking waits for the suspending run, so the progress is stored before the missions
        // are opened. A SONGS request of 3 meets the 3 songs the first mission asks for.
        runBlocking {
            ProgressTasksUseCase(component.taskRepository, UpdateTasksStateUseCase(component.taskRepository, handler), handler)
                .run(ProgressTasksUseCase.TaskRequest(Task2.TaskType.SONGS, 3))
        }
    }

    @Test
    fun aFulfilledMissionsClaimAddsItsStarsAndCountsDown() {
        val run = StartRun()
        val activity = run.songList()
        playThreeSongs(activity)
        openMissions(run, activity)
        // Read after opening and just before the claim, so the difference is the claim's stars
        // alone: for example 12 before and 17 after.
        val stars = component.starsPreferences.getCount()
        // Row 0 is the fulfilled song mission, and pressing it claims it.
        run.press(activity.findViewById<RecyclerView>(R.id.tasksRecyclerView).getChildAt(0))
        assertEquals(stars + 5, component.starsPreferences.getCount())
        // The claimed mission counts down to the day's reset.
        assertTrue(run.topTexts(activity).first().matches(Regex("\\d\\d:\\d\\d:\\d\\d")))
    }

    @Test
    fun theDailyResetWorkerStartsTheMissionsAfresh() {
        val run = StartRun()
        val activity = run.songList()
        playThreeSongs(activity)
        // Run as WorkManager runs it at the day's reset time.
        val executor = Executors.newSingleThreadExecutor()
        // Built by hand. One single-thread executor serves as the background executor and sits
        // under WorkManagerTaskExecutor. The two trailing lambdas return futures that are never
        // completed.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() }
        )
        // doWork runs inside runBlocking and must return success.
        assertEquals(ListenableWorker.Result.success(), runBlocking { ResetDailyMissionWorker(activity.application, params).doWork() })
        openMissions(run, activity)
        // The song mission reads 0/3 again after three songs were played, so the reset cleared its
        // progress.
        assertEquals(listOf("Play 3 songs", "0/3", "Earn 10 stars", "0/10"), run.topTexts(activity))
    }
}
