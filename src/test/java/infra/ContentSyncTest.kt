package infra

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartRun
import start.configServer

/**
 * The content sync that each start runs: what the content server (its stand-in) serves is stored
 * in the app's database, so a later start without the server still shows it.
 */
@RunWith(RobolectricTestRunner::class)
class ContentSyncTest {

    @Test
    fun theSyncStoresWhatTheServerServesForTheNextStart() {
        // The remote config (promo_config_url, same port) names the segment whose songs the app syncs.
        val server = configServer("selrovex" to "{ \"segment\": \"main\" }")
        try {
            val run = StartRun()
            // The Baroque category is only in the server's data, not in the bundled one.
            assertTrue(run.visibleTexts(run.songList()).contains("Baroque"))
        } finally {
            server.stop()
        }
        // The next start finds no server: its sync fails and the song list shows what was stored.
        val later = StartRun()
        assertTrue(later.visibleTexts(later.songList()).contains("Baroque"))
    }
}
