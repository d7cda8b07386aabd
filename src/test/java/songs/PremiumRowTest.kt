/*
 * Opens the premium song's row on the song list and checks its unlock screen: the quoted title,
 * the buy button and the crown. An unpaid buy must keep the screen. The songs button must return
 * to a list where the row still offers its video unlock.
 */
package songs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dradario.piano.games.music.keyboard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartRun

/** The premium song's row on the song list: its upsell (the split screen), reached as a returning user reaches it. */
@RunWith(RobolectricTestRunner::class)
class PremiumRowTest {

    /**
     * Searches only the rows the RecyclerView has laid out. Rows without a songName view give null
     * and never match, and no match throws NoSuchElementException.
     */
    private fun premiumRow(activity: android.app.Activity): View {
        val songs = activity.findViewById<RecyclerView>(R.id.songsRecyclerView)
        return (0 until songs.childCount).map { songs.getChildAt(it) }
            .first { row -> row.findViewById<TextView?>(R.id.songName)?.text == "Symphony No. 9" }
    }

    private fun topScreen(activity: com.dradario.piano.GoogleActivity) =
        activity.supportFragmentManager.fragments.last { it.isVisible }.javaClass.simpleName

    @Test
    fun thePremiumRowShowsItsUpsellBuyingUnpaidKeepsItLockedAndSongsReturns() {
        val run = StartRun()
        val activity = run.songList()
        run.press(premiumRow(activity))
        assertEquals("UnlockFragment", topScreen(activity))
        // The title is shown wrapped in quotes.
        assertEquals("\"Symphony No. 9\"", activity.findViewById<TextView>(R.id.songTitle).text.toString())
        assertTrue(activity.findViewById<View>(R.id.purchaseButton).isShown)
        assertTrue(activity.findViewById<View>(R.id.crownImage).isShown)
        run.press(activity.findViewById<View>(R.id.purchaseButton)) // the billing stand-in answers unpaid
        assertEquals("UnlockFragment", topScreen(activity))
        run.press(activity.findViewById<View>(R.id.songsButton))
        assertEquals("SelrovexFragment", topScreen(activity))
        // The row is looked up again, since the list may have rebound its views. Its video unlock
        // still shows, so the song stays locked.
        assertTrue(premiumRow(activity).findViewById<View>(R.id.unlockVideo).isShown)
    }
}
