/*
 * Writes content files for a single invite mission and serves them with the daily missions turned
 * on for one task a day. It checks that pressing the mission's row sends a plain-text share intent
 * that starts with the app's invite text.
 */
package songs

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.dradario.piano.games.music.keyboard.R
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartRun
import java.io.File

/** Sharing: the daily missions' invite mission sends the app's text to the share sheet. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {

    /**
     * Declared before server because property initializers run in order, so the files exist when
     * the server is built from this directory.
     */
    private val data = File("target/share-content").apply {
        mkdirs()
        // One task with id 6, type invites, a target of 1 and a reward of 5 stars.
        File(this, "tasks.json").writeText(
            """{"tasks": {"timestamp": "1", "has_next": false, "items": [
              {"id": 6, "icon": "task_songs.png", "type": "invites", "value": "1", "description": "Invite a friend", "reward_type": "stars", "reward_value": "5", "is_deleted": false}]}}"""
        )
        // Makes task 6 the day's only daily mission.
        File(this, "current_tasks.json").writeText("""{"daily": [6], "lifetime": []}""")
    }

    /**
     * One task a day: the one that current_tasks.json lists.
     */
    private val server = missionsServer(1, ContentServer(data))

    @After
    fun stopServer() = server.stop()

    @Test
    fun theInviteMissionSharesTheAppsText() {
        val run = StartRun()
        val activity = run.songList()
        run.press(activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.dailyMissionsButton).actionView!!)
        assertEquals(listOf("Invite a friend", "0/1"), run.topTexts(activity))
        run.press(activity.findViewById<RecyclerView>(R.id.tasksRecyclerView).getChildAt(0))
        // The share intent the row's press started, read from the activity's queue of started
        // intents.
        val shared = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("text/plain", shared.type)
        val text = shared.getStringExtra(Intent.EXTRA_TEXT)!!
        // Compares only a prefix, with the full text as the failure message.
        assertTrue(text, text.startsWith("\uD83D\uDCA5 I play real songs on the piano \uD83C\uDFBC Come and play with me! \uD83D\uDD25\uD83D\uDD25"))
    }
}
