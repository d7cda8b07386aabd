package infra

import com.dradario.piano.GoogleActivity
import com.dradario.piano.games.music.keyboard.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.StartRun
import start.configServer
import java.io.File

/**
 * The remote string override: the served config's localization feature names a strings file on
 * this machine; the activity stores its lines in the Room cache, and the texts that layouts and the
 * drawer menu take from string resources show the served words. Without the feature they show the
 * bundled ones.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the 720 x 1280 screen of StartRun.savePng
class RemoteStringsTest {

    /** The song list of a returning user, its drawer open. */
    private fun drawer(run: StartRun): GoogleActivity {
        val activity = run.songList()
        run.openDrawer(activity)
        return activity
    }

    @Test
    fun theServedStringsReplaceTheLayoutTextAndTheDrawerMenuTitle() {
        val server = configServer("remoteLocalization" to "{ \"locStringsURL\": \"http://localhost:8080/lokalize/en.csv\" }")
        server.createContext("/lokalize/en.csv") { "app_name,Klavier\ndrawer_menu_instruments,Instrumente\n".toByteArray() }
        try {
            val run = StartRun()
            val activity = drawer(run)

            val texts = run.visibleTexts(activity)
            assertTrue(texts.toString(), "Klavier" in texts) // the drawer header's layout text
            assertTrue(texts.toString(), "Instrumente" in texts) // a drawer menu title
            run.savePng(activity, File("target/remote-strings.png"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun withoutTheFeatureTheBundledStringsShow() {
        val run = StartRun()
        val texts = run.visibleTexts(drawer(run))
        assertTrue(texts.toString(), "Piano" in texts && "Instruments" in texts)
    }
}
