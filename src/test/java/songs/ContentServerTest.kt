package songs

import contentserver.ContentServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartRun
import java.io.File

/** The song list with the content server (its stand-in, content_base_url) running. */
@RunWith(RobolectricTestRunner::class)
class ContentServerTest {

    @Test
    fun theSongListShowsWhatTheContentServerServes() {
        val server = ContentServer().start()
        // The remote config (promo_config_url, same port) names the segment whose songs the app syncs.
        val config = File("src/main/assets/data/promos/en.json").readText()
            .replaceFirst("\"features\": {", "\"features\": {\n    \"selrovex\": { \"segment\": \"main\" },")
        server.createContext("/promos") { config.toByteArray() }
        try {
            val run = StartRun()
            val activity = run.songList()
            // The Baroque category (and its one song, without which no tab shows) is only in the
            // server's data, not in the bundled one.
            assertTrue(run.visibleTexts(activity).contains("Baroque"))
        } finally {
            server.stop()
        }
    }
}
